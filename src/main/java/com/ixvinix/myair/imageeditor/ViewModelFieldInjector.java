package com.ixvinix.myair.imageeditor;

import androidx.lifecycle.ViewModelProvider;

/**
 * Holds one static setter that puts a view model factory into a GalleryFragment after the fragment
 * is built.
 */
public final class ViewModelFieldInjector {
    /**
     * Sets the view model factory of the given gallery fragment.
     *
     * @param instance a GalleryFragment instance
     * @param factory  the view model factory to inject
     */
    public static void injectStore(
            GalleryFragment instance,
            ViewModelProvider.Factory factory
    ) {

        // Overwrites any factory already set, so a later call replaces the earlier one.
        instance.viewModelFactory = factory;
    }
}
