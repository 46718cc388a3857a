package com.ixvinix.myair.imageeditor;

import androidx.lifecycle.ViewModelProvider;

import com.ixvinix.myair.ui.util2.ImageWriter;

/**
 * Static setters that put the view model factory and the image writer into an ImageEditorFragment.
 */
public final class EditorFieldInjector {
    /**
     * Sets the view model factory of the given editor fragment.
     *
     * @param instance   an ImageEditorFragment instance
     * @param getFactory the view model factory to inject
     */
    public static void injectStore(
            ImageEditorFragment instance,
            ViewModelProvider.Factory getFactory
    ) {
        // Overwrites any factory already in the fragment.
        instance.viewModelFactory = getFactory;
    }

    /**
     * Sets the ImageWriter the editor fragment uses; a later call replaces an earlier one.
     */
    public static void injectHelper(
            ImageEditorFragment instance,
            ImageWriter helper
    ) {
        instance.fileUtil = helper;
    }
}
