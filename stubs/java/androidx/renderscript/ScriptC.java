// Stand-in for the RenderScript support library: see RenderScript.
package androidx.renderscript;

public class ScriptC extends Script {
    /**
     * Throws, where the library builds the script.
     */
    protected ScriptC(RenderScript rs, String resName, byte[] bitcode32, byte[] bitcode64) {
        throw RenderScript.unavailable();
    }
}
