/*
 * Dagger factory with no inputs. Each get returns the new LoadingChromeClient built by ViewModule,
 * and a null result throws a NullPointerException.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.view.LoadingChromeClient;

public final class EditorViewFactory implements dagger.internal.Factory<LoadingChromeClient> {
    @Override
    public LoadingChromeClient get() {
        return provideEditorView();
    }

    public static LoadingChromeClient provideEditorView() {
        return (LoadingChromeClient) dagger.internal.Preconditions.checkNotNull(ViewModule.instance.provideEditorView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
