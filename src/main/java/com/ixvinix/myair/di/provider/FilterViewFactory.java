/*
 * Dagger factory with no inputs. Each get returns the new AppWebViewClient built by ViewModule,
 * with a null result rejected by a NullPointerException.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.view.AppWebViewClient;

public final class FilterViewFactory implements dagger.internal.Factory<AppWebViewClient> {
    @Override
    public AppWebViewClient get() {
        return provideFilterView();
    }

    public static AppWebViewClient provideFilterView() {
        return (AppWebViewClient) dagger.internal.Preconditions.checkNotNull(ViewModule.instance.provideFilterView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
