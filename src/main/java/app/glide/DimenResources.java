/*
 * Holds one int resource id constant, fixed at compile time and never changed here.
 */
package app.glide;

/**
 * Resource ids.
 */
public final class DimenResources {

    public static final int id_7f120115 = 2131886357;
}
