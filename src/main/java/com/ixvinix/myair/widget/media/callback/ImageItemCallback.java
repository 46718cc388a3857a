/*
 * A Dagger Android injector for GalleryFragment, with a nested factory interface that Dagger uses
 * to create it.
 */
package com.ixvinix.myair.widget.media.callback;

import com.ixvinix.myair.imageeditor.GalleryFragment;

public interface ImageItemCallback extends dagger.android.AndroidInjector<GalleryFragment> {
    public interface ImageItemSubscriber extends dagger.android.AndroidInjector.Factory<GalleryFragment> {}

}
