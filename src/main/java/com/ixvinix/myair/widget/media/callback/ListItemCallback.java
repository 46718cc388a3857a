package com.ixvinix.myair.widget.media.callback;

import com.ixvinix.myair.imageeditor.ImageEditorFragment;

/**
 * Typed to ImageEditorFragment, and the nested subscriber shares that type argument.
 */
public interface ListItemCallback extends h.a.b<ImageEditorFragment> {
    public interface ListItemSubscriber extends h.a.b.a<ImageEditorFragment> {}
}
