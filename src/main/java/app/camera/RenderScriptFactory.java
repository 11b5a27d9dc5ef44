/*
 * Builds the shared RenderScript context from the application context; ImageConverter's lazy field
 * invokes it once, on first use.
 */
package app.camera;

import androidx.renderscript.RenderScript;

import kotlin.jvm.functions.Function0;

import pl.lorletix.y24.mobi.android.App;

import kotlin.jvm.internal.Lambda;

final class RenderScriptFactory extends Lambda<RenderScript> implements Function0<RenderScript> {
    public static final RenderScriptFactory INSTANCE = new RenderScriptFactory();

    RenderScriptFactory() {
        super(0);
    }

    @Override // functions.Function0
    public final RenderScript invoke() {
        return RenderScript.create(App.Companion.getContext());
    }
}
