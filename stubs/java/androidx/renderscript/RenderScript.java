// Stand-in for the RenderScript support library (androidx.renderscript), which no registry here serves. RenderScript is a device's compute engine and this JVM has none: create() refuses, so nothing else is reached. Only the members that the app calls.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        throw unavailable();
    }

    static RSRuntimeException unavailable() {
        return new RSRuntimeException("RenderScript is not available on this machine");
    }
}
