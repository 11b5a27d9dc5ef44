/*
 * Converts camera pixel data between formats. It packs an ARGB pixel array into an NV21-ordered
 * byte buffer, copies the three planes of an android Image into a YuvFrame, and turns a YuvFrame
 * into an ARGB_8888 Bitmap through a RenderScript kernel. The usual camera path is imageToYuvFrame
 * followed by yuvFrameToBitmap. One RenderScript context is built lazily by RenderScriptFactory
 * and reused by every conversion.
 */
package app.camera;

import android.graphics.Bitmap;
import android.media.Image;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Script;
import androidx.renderscript.Type;

import crash.reporting.Analytics;

import java.nio.ByteBuffer;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import scripts.ScriptYuvToRgb;

public final class ImageConverter {
    /**
     * Holds the shared RenderScript context; it is created on the first getRenderScript call, not
     * when the class loads.
     */
    private static final Lazy renderScriptLazy = LazyKt.lazy(RenderScriptFactory.INSTANCE);

    /**
     * Expects argb to hold width*height pixels row by row, and yuv420sp to hold the Y plane plus
     * the chroma bytes after it; the alpha byte is ignored.
     */
    public static final void argbToYuv420sp(byte[] yuv420sp, int[] argb, int width, int height) {
        Intrinsics.checkNotNullParameter(yuv420sp, "yuv420sp");
        Intrinsics.checkNotNullParameter(argb, "argb");
        // NV21 layout: the Y plane is followed by interleaved V/U samples
        int uvIndex = width * height;
        int row = 0;
        int yIndex = 0;
        int index = 0;
        while (row < height) {
            int column = 0;
            while (column < width) {
                int pixel = argb[index];
                int red = (pixel & 16711680) >> 16;
                int green = (pixel & 65280) >> 8;
                int blue = (pixel & 255) >> 0;
                // Integer BT.601 weights scaled by 256, with 128 added for rounding; for white
                // (255,255,255), y = ((220*255+128)>>8)+16 = 235 and u = v = 128.
                int y = ((red * 66 + green * 129 + blue * 25 + 128) >> 8) + 16;
                int u = ((red * (-38) - green * 74 + blue * 112 + 128) >> 8) + 128;
                int v = ((red * 112 - green * 94 - blue * 18 + 128) >> 8) + 128;
                int nextYIndex = yIndex + 1;
                if (y < 0) {
                    y = 0;
                } else if (y > 255) {
                    y = 255;
                }
                yuv420sp[yIndex] = (byte) y;
                // Chroma is written once per 2x2 block, only on even rows at even pixel indexes,
                // so the interleaved area is a quarter-resolution plane, V byte before U byte.
                if (row % 2 == 0 && index % 2 == 0) {
                    int uIndex = uvIndex + 1;
                    if (v < 0) {
                        v = 0;
                    } else if (v > 255) {
                        v = 255;
                    }
                    yuv420sp[uvIndex] = (byte) v;
                    uvIndex = uIndex + 1;
                    if (u < 0) {
                        u = 0;
                    } else if (u > 255) {
                        u = 255;
                    }
                    yuv420sp[uIndex] = (byte) u;
                }
                column++;
                index++;
                yIndex = nextYIndex;
            }
            row++;
        }
    }

    /**
     * Copies each plane's remaining bytes into a new array, which advances the buffer positions.
     * Only plane 1's row and pixel strides are stored, and the later conversion uses them for both
     * chroma planes.
     */
    public static final YuvFrame imageToYuvFrame(Image image) {
        Intrinsics.checkNotNullParameter(image, "<this>");
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        byte[] yBytes = new byte[buffer.remaining()];
        buffer.get(yBytes);
        ByteBuffer buffer2 = planes[1].getBuffer();
        byte[] uBytes = new byte[buffer2.remaining()];
        buffer2.get(uBytes);
        ByteBuffer buffer3 = planes[2].getBuffer();
        byte[] vBytes = new byte[buffer3.remaining()];
        buffer3.get(vBytes);
        return new YuvFrame(width, height, yBytes, uBytes, vBytes, planes[0].getRowStride(), planes[1].getRowStride(), planes[1].getPixelStride());
    }

    /**
     * Returns null instead of throwing if any RenderScript step fails, so callers must handle a
     * missing bitmap.
     */
    public static final Bitmap yuvFrameToBitmap(YuvFrame yuvFrame) {
        Intrinsics.checkNotNullParameter(yuvFrame, "<this>");
        try {
            ScriptYuvToRgb scriptYuvToRgb = new ScriptYuvToRgb(getRenderScript());
            Type.Builder builder = new Type.Builder(getRenderScript(), Element.U8(getRenderScript()));
            // The Y input is a 2D grid yRowStride wide, so padded rows keep their layout. For
            // example, 1088*1080 bytes with stride 1088 gives 1088x1080; integer division drops
            // any shorter trailing row.
            builder.setX(yuvFrame.getYRowStride()).setY(yuvFrame.getY().length / yuvFrame.getYRowStride());
            Allocation yAllocation = Allocation.createTyped(getRenderScript(), builder.create());
            yAllocation.copyFrom(yuvFrame.getY());
            scriptYuvToRgb.setInputY(yAllocation);
            Type.Builder builder2 = new Type.Builder(getRenderScript(), Element.U8(getRenderScript()));
            builder2.setX(yuvFrame.getU().length);
            Allocation uAllocation = Allocation.createTyped(getRenderScript(), builder2.create());
            uAllocation.copyFrom(yuvFrame.getU());
            scriptYuvToRgb.setInputU(uAllocation);
            // The V allocation reuses the U type, so the V array must have the same length as the
            // U array for copyFrom to succeed.
            Allocation vAllocation = Allocation.createTyped(getRenderScript(), builder2.create());
            vAllocation.copyFrom(yuvFrame.getV());
            scriptYuvToRgb.setInputV(vAllocation);
            scriptYuvToRgb.setPictureWidth(yuvFrame.getWidth());
            scriptYuvToRgb.setUvRowStride(yuvFrame.getURowStride());
            scriptYuvToRgb.setUvPixelStride(yuvFrame.getUPixelStride());
            Bitmap bitmap = Bitmap.createBitmap(yuvFrame.getWidth(), yuvFrame.getHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(width, heig\u2026 Bitmap.Config.ARGB_8888)");
            // The output allocation is backed by the bitmap with script usage, and the launch
            // options limit the kernel to width x height even though the Y grid may be wider.
            Allocation outAllocation = Allocation.createFromBitmap(getRenderScript(), bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            Script.LaunchOptions launchOptions = new Script.LaunchOptions();
            launchOptions.setX(0, yuvFrame.getWidth());
            launchOptions.setY(0, yuvFrame.getHeight());
            scriptYuvToRgb.forEachYuvToRgb(outAllocation, launchOptions);
            outAllocation.copyTo(bitmap);
            return bitmap;
        } catch (Exception e) {
            Analytics.instance.logException(new Exception("RenderScript error", e));
            return null;
        }
    }

    /**
     * The first call runs RenderScriptFactory and later calls return the same context.
     */
    private static final RenderScript getRenderScript() {
        return (RenderScript) renderScriptLazy.getValue();
    }
}
