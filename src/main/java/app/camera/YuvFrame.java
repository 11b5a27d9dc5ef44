/*
 * Holds one camera frame as three separate Y, U and V byte arrays together with the frame size and
 * the strides needed to address them. imageToYuvFrame fills it and yuvFrameToBitmap reads it. The
 * arrays are stored and returned as given, without copying.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;

public final class YuvFrame {
    private final int width;
    private final int height;
    private final byte[] y;
    private final byte[] u;
    private final byte[] v;
    /**
     * Bytes per Y row including padding; it can be larger than width.
     */
    private final int yRowStride;
    private final int uRowStride;
    /**
     * Distance in bytes between neighbouring chroma samples in a row, taken from the U plane and
     * also used for V.
     */
    private final int uPixelStride;

    public YuvFrame(int width, int height, byte[] y, byte[] u, byte[] v, int yRowStride, int uRowStride, int uPixelStride) {
        Intrinsics.checkNotNullParameter(y, "y");
        Intrinsics.checkNotNullParameter(u, "u");
        Intrinsics.checkNotNullParameter(v, "v");
        this.width = width;
        this.height = height;
        this.y = y;
        this.u = u;
        this.v = v;
        this.yRowStride = yRowStride;
        this.uRowStride = uRowStride;
        this.uPixelStride = uPixelStride;
    }

    public final int getHeight() {
        return this.height;
    }

    public final byte[] getU() {
        return this.u;
    }

    public final int getUPixelStride() {
        return this.uPixelStride;
    }

    public final int getURowStride() {
        return this.uRowStride;
    }

    public final byte[] getV() {
        return this.v;
    }

    public final int getWidth() {
        return this.width;
    }

    public final byte[] getY() {
        return this.y;
    }

    public final int getYRowStride() {
        return this.yRowStride;
    }
}
