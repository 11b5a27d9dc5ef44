// Stand-in for the RenderScript support library: see RenderScript.
package androidx.renderscript;

public class Element {
    private Element() {
    }

    /**
     * Throws; the library returns the unsigned 8-bit element.
     */
    public static Element U8(RenderScript rs) {
        throw RenderScript.unavailable();
    }
}
