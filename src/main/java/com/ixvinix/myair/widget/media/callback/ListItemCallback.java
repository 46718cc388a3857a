/*
 * A Dagger Android injector for ImageEditorFragment, with a nested factory interface Dagger uses
 * to build it.
 */
package com.ixvinix.myair.widget.media.callback;

import com.ixvinix.myair.imageeditor.ImageEditorFragment;

public interface ListItemCallback extends dagger.android.AndroidInjector<ImageEditorFragment> {
    public interface ListItemSubscriber extends dagger.android.AndroidInjector.Factory<ImageEditorFragment> {}
}
