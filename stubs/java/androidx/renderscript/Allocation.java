// Stand-in for the RenderScript support library: see RenderScript.
package androidx.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    public enum MipmapControl { MIPMAP_NONE, MIPMAP_FULL, MIPMAP_ON_SYNC_TO_TEXTURE }

    private Allocation() {
    }

    /**
     * Throws here, where the library allocates memory for the type.
     */
    public static Allocation createTyped(RenderScript rs, Type type) {
        throw RenderScript.unavailable();
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        throw RenderScript.unavailable();
    }

    public void copyFrom(byte[] data) {
        throw RenderScript.unavailable();
    }

    public void copyTo(Bitmap bitmap) {
        throw RenderScript.unavailable();
    }
}
