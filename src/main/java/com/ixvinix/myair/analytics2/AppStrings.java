package com.ixvinix.myair.analytics2;

import com.ixvinix.myair.R;

/**
 * Holds the app string resource IDs used for file locations (the app's picture folder name).
 */
public final class AppStrings {
    /**
     * This is a resource ID only; resolve it with getString to get the folder name.
     */
    public static final int folderName = R.string.folder_name;
}
