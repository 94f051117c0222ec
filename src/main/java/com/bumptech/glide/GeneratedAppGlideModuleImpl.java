/**
 * Hand-written in place of the file Glide's annotation processor generates for the app's AppGlideModule
 * (GlideCacheModule, whose generated GlideRequests stand in com.x.xutils.util.ImageView): Glide finds it by this name.
 */
package com.bumptech.glide;

import android.content.Context;

import com.x.xutils.util.ImageView.GlideCacheModule;
import com.x.xutils.util.ImageView.GlideRequests;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideCacheModule appGlideModule = new GlideCacheModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
