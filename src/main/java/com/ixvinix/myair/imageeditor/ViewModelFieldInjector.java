package com.ixvinix.myair.imageeditor;

import androidx.lifecycle.q0;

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
            q0.b factory
    ) {

        // Overwrites any factory already set, so a later call replaces the earlier one.
        instance.factory = factory;
    }
}
