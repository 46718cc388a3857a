/*
 * Collects the string resource ids of the image editor and gallery as constants: processing
 * messages, the leave and delete confirmations, the cancel label and the names of the three widget
 * styles. Each field equals its R.string id, and the private constructor keeps the class from
 * being instantiated.
 */
package com.ixvinix.myair.gallery;

import com.ixvinix.myair.R;

/**
 * String ids of the image editor and gallery, under the names their callers use.
 */
public final class EditorStrings {
    public static final int image_is_processing = R.string.image_is_processing;
    public static final int image_is_process_fail = R.string.image_is_process_fail;
    public static final int image_is_process_success = R.string.image_is_process_success;
    public static final int leave_editor_message = R.string.leave_editor_message;
    public static final int leave_editor_confirm = R.string.leave_editor_confirm;
    public static final int delete_image_message = R.string.delete_image_message;
    public static final int delete_image_confirm = R.string.delete_image_confirm;
    public static final int dialog_cancel = R.string.dialog_cancel;
    public static final int widget_style_default = R.string.widget_style_default;
    public static final int widget_style_bright = R.string.widget_style_bright;
    public static final int widget_style_fresh = R.string.widget_style_fresh;
    /**
     * The field name differs from its resource name, gallery_photo_transition.
     */
    public static final int galleryImageTransition = R.string.gallery_photo_transition;

    private EditorStrings() {}
}
