/*
 * Dagger factory for Uploader. Each get calls the static CheckerModule.provideResourceProvider,
 * which builds a new FirebaseStorageUploader, and rejects a null result.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.ui.util2.Uploader;

public final class ResourceProviderFactory implements dagger.internal.Factory<Uploader> {
    public static Uploader provideResourceProvider() {
        return (Uploader) dagger.internal.Preconditions.checkNotNull(CheckerModule.provideResourceProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Uploader get() {
        return provideResourceProvider();
    }
}
