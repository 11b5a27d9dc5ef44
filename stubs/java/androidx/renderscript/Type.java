// Stand-in for the RenderScript support library: see RenderScript.
package androidx.renderscript;

public class Type {
    private Type() {
    }

    public static class Builder {
        public Builder(RenderScript rs, Element element) {
            throw RenderScript.unavailable();
        }

        /**
         * Ignores the value, which the library's builder keeps.
         */
        public Builder setX(int value) {
            return this;
        }

        public Builder setY(int value) {
            return this;
        }

        public Type create() {
            throw RenderScript.unavailable();
        }
    }
}
