package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.ui.util2.Uploader;

/**
 * Provides an Uploader through the static module method, so no module instance is needed.
 */
public final class ResourceProviderFactory implements h.b.d_2<Uploader> {
    public static Uploader provideResourceProvider() {
        // A new FirebaseStorageUploader is built on each call, then checked for null.
        return (Uploader) h.b.g_2.c(CheckerModule.provideResourceProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Uploader get() {
        return provideResourceProvider();
    }
}
