/*
 * Holds two int resource id constants, fixed at compile time and never changed here.
 */
package app.glide;

/**
 * Resource ids.
 */
public final class IntResources {

    public static final int id_7f030000 = 2130903040;

    public static final int id_7f030001 = 2130903041;
}
