/*
 * Declares one operation that swaps in a fragment, plus a static bridge that supplies the
 * back-stack flag when a caller leaves it out.
 */
package app.fragments;

import androidx.fragment.app.Fragment;

public interface FragmentReplacer {
    void replaceFragment(Fragment fragment, boolean addToBackStack);

    final class FragmentReplacerDefaults {
        // Default-argument bridge: addToBackStack defaults to true when bit 2 of the mask is set.
        public static void replaceFragment$default(FragmentReplacer replacer, Fragment fragment, boolean addToBackStack, int defaultsMask, Object superCallMarker) {
            // Any non-null marker aborts the call before anything is forwarded.
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceFragment");
            }
            // Mask 2 forwards true whatever was passed; mask 0 forwards the given flag unchanged.
            replacer.replaceFragment(fragment, (defaultsMask & 2) != 0 ? true : addToBackStack);
        }
    }
}
