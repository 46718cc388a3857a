package com.ixvinix.myair.gallery.provider;

import androidx.core.content.FileProvider;

/**
 * FileProvider for the gallery app.
 */
public final class GalleryFileProvider extends FileProvider { }
