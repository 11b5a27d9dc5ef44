/*
 * Forwards each of Glide's configuration hooks to a single GlideAppModule created with this
 * object, so the options, the registered components and the manifest-parsing choice all come from
 * that module. The empty exclusion set keeps every library module that Glide finds. The factory is
 * a constructor reference, so every request manager is a GlideRequestManager built from the
 * arguments Glide passes to the factory.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.glide.GlideRequestManager;
import pl.lorletix.y24.mobi.android.GlideAppModule;

/**
 * What Glide's annotation processor writes for the app's @GlideModule: Glide loads this class by
 * name, takes the app module's settings, and builds every RequestManager as a GlideRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideAppModule appGlideModule = new GlideAppModule();

    /**
     * The Context parameter matches the constructor that Glide looks up when it creates this class
     * by reflection.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequestManager::new;
    }
}
