package com.ixvinix.myair.cameraui.exif;

import android.media.ExifInterface;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ExifOrientation {
    public static final ExifOrientation INSTANCE;

    private ExifOrientation() {
    }


    /**
     * Returns the raw EXIF orientation tag. A file without the tag reads as normal (1).
     */
    public final int getExifOrientation(File file) {
        try {
            Intrinsics.checkNotNullParameter(file, "file");
            return new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Maps the EXIF orientation to degrees of rotation. A missing tag reads as normal, giving 0.
     * Values 1, 2, 4 and unknown values give 0.
     */
    public final float getRotationDegrees(File file) {
        try {
            Intrinsics.checkNotNullParameter(file, "file");
            int attributeInt = new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );
            switch (attributeInt) {
                case 3:
                    return 180.0f;
                case 5:
                    return 270.0f;
                case 6:
                    return 90.0f;
                case 7:
                    return -90.0f;
                case 8:
                    return 270.0f;
                default:
                    break;
            }
            return 0.0f;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the IOException of ExifInterface) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Eager singleton created when the class is loaded.
        ExifOrientation instance = new ExifOrientation();
        INSTANCE = instance;
    }
}
