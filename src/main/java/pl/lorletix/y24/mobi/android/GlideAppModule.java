package pl.lorletix.y24.mobi.android;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * All behaviour is inherited from AppGlideModule; this class declares nothing itself.
 */
@GlideModule
public final class GlideAppModule extends AppGlideModule {
}
