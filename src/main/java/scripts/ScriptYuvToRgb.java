/*
 * Binds the inputs of a RenderScript YUV-to-RGB kernel and launches it. Callers set the three
 * plane allocations, the picture width and the two chroma strides, then call forEachYuvToRgb with
 * the output allocation. The kernel reads every bound value while it runs, so all six setters must
 * come before the launch.
 */
package scripts;

import androidx.renderscript.Allocation;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Script;
import androidx.renderscript.ScriptC;

/**
 * The class that RenderScript's compiler makes for the yuvToRgb kernel: it binds the kernel's
 * globals (the Y, U and V planes, the picture width and the chroma strides) and launches the
 * kernel over the output bitmap. No RenderScript compiler is here, so no bitcode is bound.
 */
public class ScriptYuvToRgb extends ScriptC {
    /**
     * setVar slots are positional: each index must match its global's position in the kernel, so
     * reordering these constants binds values to the wrong globals.
     */
    private static final int INPUT_Y = 0;
    private static final int INPUT_U = 1;
    private static final int INPUT_V = 2;
    private static final int PICTURE_WIDTH = 3;
    private static final int UV_ROW_STRIDE = 4;
    private static final int UV_PIXEL_STRIDE = 5;
    private static final int KERNEL_YUV_TO_RGB = 1;

    public ScriptYuvToRgb(RenderScript rs) {
        super(rs, "scriptyuvtorgb", null, null);
    }

    public void setInputY(Allocation value) {
        setVar(INPUT_Y, value);
    }

    public void setInputU(Allocation value) {
        setVar(INPUT_U, value);
    }

    public void setInputV(Allocation value) {
        setVar(INPUT_V, value);
    }

    public void setPictureWidth(int value) {
        setVar(PICTURE_WIDTH, value);
    }

    public void setUvRowStride(int value) {
        setVar(UV_ROW_STRIDE, value);
    }

    public void setUvPixelStride(int value) {
        setVar(UV_PIXEL_STRIDE, value);
    }

    public void forEachYuvToRgb(Allocation out, Script.LaunchOptions options) {
        // No input allocation is passed, so the launch iterates over the output's cells and the
        // kernel reads pixels only from the bound Y, U and V planes.
        forEach(KERNEL_YUV_TO_RGB, null, out, null, options);
    }
}
