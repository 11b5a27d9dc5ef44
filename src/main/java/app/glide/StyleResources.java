/*
 * Holds one int resource id constant, fixed at compile time and never changed here.
 */
package app.glide;

/**
 * Resource ids.
 */
public final class StyleResources {

    public static final int id_7f140000 = 2132017152;
}
