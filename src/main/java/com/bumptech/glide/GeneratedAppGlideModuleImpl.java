/*
 * Supplies Glide's setup hooks: no module scan of the manifest, no excluded modules, and a factory
 * that makes an ImageRequests for each lifecycle scope.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.image.ImageRequests;

/**
 * The app's Glide module, as Glide's annotation processor writes it on an Android build: Glide
 * finds it by this name and takes its request-manager factory, so Glide.with returns the app's
 * ImageRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // false stops Glide from looking for modules declared in the manifest, so only annotated
        // modules apply.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module that the annotation processor found is skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                                        @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode,
                                        @NonNull Context context) {
                // Called by RequestManagerRetriever for each lifecycle scope, so every request
                // manager Glide hands out is an ImageRequests.
                return new ImageRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
