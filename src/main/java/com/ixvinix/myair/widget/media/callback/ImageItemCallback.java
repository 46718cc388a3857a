package com.ixvinix.myair.widget.media.callback;

import com.ixvinix.myair.imageeditor.GalleryFragment;

/**
 * Typed to GalleryFragment, and the nested subscriber shares that type argument.
 */
public interface ImageItemCallback extends h.a.b<GalleryFragment> {
    public interface ImageItemSubscriber extends h.a.b.a<GalleryFragment> {}

}
