// Stand-in for the RenderScript support library: see RenderScript.
package androidx.renderscript;

public class Script {
    Script() {
    }

    protected void setVar(int index, Allocation value) {
        throw RenderScript.unavailable();
    }

    protected void setVar(int index, int value) {
        throw RenderScript.unavailable();
    }

    protected void forEach(int slot, Allocation in, Allocation out, Object params, LaunchOptions options) {
        throw RenderScript.unavailable();
    }

    public static final class LaunchOptions {
        /**
         * Ignores the range, which the library keeps and checks.
         */
        public LaunchOptions setX(int start, int end) {
            return this;
        }

        public LaunchOptions setY(int start, int end) {
            return this;
        }
    }
}
