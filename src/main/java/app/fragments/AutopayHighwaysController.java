package app.fragments;

/**
 * The activity that hosts the autopay screens: it swaps them in its container.
 */
public interface AutopayHighwaysController extends FragmentReplacer {
}
