/*
 * Dagger injector for CoreApplication; its Factory builds the component from the application
 * Context.
 */
package com.ixvinix.myair.di;

import android.content.Context;

import com.ixvinix.myair.CoreApplication;

import dagger.android.AndroidInjector;

public interface ApplicationComponent extends AndroidInjector<CoreApplication> {

    interface Factory {
        ApplicationComponent create(Context applicationContext);
    }

}
