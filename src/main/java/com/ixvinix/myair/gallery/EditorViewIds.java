package com.ixvinix.myair.gallery;

import com.ixvinix.myair.R;

/**
 * View and menu-item ids of the gallery and image editor layouts, under the names the bindings in
 * widget/binding and the editor's click handling use.
 */
public final class EditorViewIds {
    // widget_detail (WidgetDetailBinding, ImageEditorFragment)
    public static final int barrier = R.id.barrier;
    /**
     * The four position names map in order to contrast, delete, save and share. They hold the same
     * ids as the btn constants below, so both names find the same view.
     */
    public static final int firstButton = R.id.btnContrastColor;
    public static final int secondButton = R.id.btnDelete;
    public static final int thirdButton = R.id.btnSave;
    public static final int fourthButton = R.id.btnShare;
    public static final int btnDelete = R.id.btnDelete;
    public static final int btnContrastColor = R.id.btnContrastColor;
    public static final int btnSave = R.id.btnSave;
    public static final int btnShare = R.id.btnShare;
    public static final int contentLayout = R.id.contentLayout;
    public static final int detectInfo = R.id.detectInfo;
    public static final int guideline = R.id.guideline;
    /**
     * imageView and ivFragmentImageEditorPreview are one id under two names, so changing the
     * layout id affects both.
     */
    public static final int imageView = R.id.ivFragmentImageEditorPreview;
    public static final int ivFragmentImageEditorPreview = R.id.ivFragmentImageEditorPreview;
    public static final int photoView = R.id.photoView;
    public static final int placeholderImage = R.id.placeholderImage;
    public static final int snapRecyclerView = R.id.snapRecyclerView;
    // grid_layout (GridLayoutBinding, GalleryFragment)
    public static final int recyclerView = R.id.recyclerView;
    // single_image (SingleImageBinding)
    public static final int singleImageView = R.id.singleImageView;
    // style_item (StyleItemBinding, WidgetStyleAdapter)
    public static final int gradientTextView = R.id.gradientTextView;
    // menus menu_gallery and menu_image_editor
    public static final int imagePicker = R.id.imagePicker;
    /**
     * menu_done is a menu-item id from the menus, not a view in a layout.
     */
    public static final int menu_done = R.id.menu_done;

    private EditorViewIds() {}
}
