/*
 * An immutable value describing one image: width and height, two optional orientation numbers, the
 * image Uri, an optional thumbnail Uri, an optional screen orientation and a lens-facing string.
 * equals, hashCode and toString use all eight fields. The object can travel in a Parcel.
 * writeToParcel and ImageItemCreator.createFromParcel must handle the fields in the same order.
 * Each nullable Integer and the enum is preceded by an int flag, 1 when present and 0 when absent,
 * so the reader knows whether to read a value. Two short constructors fill in the defaults: no
 * thumbnail, PORTRAIT_UP and "BACK".
 */
package com.ixvinix.myair.widget.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixvinix.myair.ui.util2.OrientationSensor.Orientation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageItem implements Parcelable {
    private final int width;
    private final int height;
    /**
     * Null when unknown; written to the parcel as a 0 flag with no value.
     */
    private final Integer orientation;
    private final Integer exifOrientation;
    private final Uri uri;
    private final Uri thumbUri;
    private final Orientation screenDirection;
    /**
     * Required, never null; defaults to "BACK" in the short constructors.
     */
    private final String lensFacing;

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    @Nullable
    public final Integer getOrientation() {
        return this.orientation;
    }

    @Nullable
    public final Integer getExifOrientation() {
        return this.exifOrientation;
    }

    @NotNull
    public final Uri getUri() {
        return this.uri;
    }

    @Nullable
    public final Orientation getScreenDirection() {
        return this.screenDirection;
    }

    /**
     * Kotlin's null checks throw NullPointerException if uri or lensFacing is null. All other
     * reference fields may be null.
     */
    public ImageItem(int width, int height, @Nullable Integer orientation, @Nullable Integer exifOrientation, @NotNull Uri uri, @Nullable Uri thumbUri, @Nullable Orientation screenDirection, @NotNull String lensFacing) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(lensFacing, "lensFacing");
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.exifOrientation = exifOrientation;
        this.uri = uri;
        this.thumbUri = thumbUri;
        this.screenDirection = screenDirection;
        this.lensFacing = lensFacing;
    }

    /** A picked image with the defaults: no thumbnail, portrait, back lens. */
    public ImageItem(int width, int height, @Nullable Integer orientation, @Nullable Integer exifOrientation, @NotNull Uri uri) {
        // Used when only the size, orientations and Uri are known.
        this(width, height, orientation, exifOrientation, uri, null, Orientation.PORTRAIT_UP, "BACK");
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ImageItem(int width, int height, Integer orientation, Integer exifOrientation, Uri uri, Uri thumbUri, Orientation screenDirection, String lensFacing, int mask, DefaultConstructorMarker marker) {
        // Bit 32 resets thumbUri, 64 resets screenDirection and 128 resets lensFacing. For
        // example, mask 96 gives a null thumbUri and PORTRAIT_UP but keeps the lensFacing passed
        // in.
        this(width, height, orientation, exifOrientation, uri,
                (mask & 32) != 0 ? null : thumbUri,
                (mask & 64) != 0 ? Orientation.PORTRAIT_UP : screenDirection,
                (mask & 128) != 0 ? "BACK" : lensFacing);
    }

    /**
     * Android's Parcelable contract requires a public static CREATOR field to rebuild instances.
     */
    @NotNull
    public static final Creator<ImageItem> CREATOR = (Creator)(new ImageItem.ImageItemCreator());

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ImageItem) {
                ImageItem item = (ImageItem)other;
                // Nullable fields are compared with areEqual, so two nulls count as equal.
                if (this.width == item.width && this.height == item.height && Intrinsics.areEqual(this.orientation, item.orientation) && Intrinsics.areEqual(this.exifOrientation, item.exifOrientation) && Intrinsics.areEqual(this.uri, item.uri) && Intrinsics.areEqual(this.thumbUri, item.thumbUri) && Intrinsics.areEqual(this.screenDirection, item.screenDirection) && Intrinsics.areEqual(this.lensFacing, item.lensFacing)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Each field is mixed in with a multiplier of 31 and null fields add 0, so objects that
        // are equal always get equal hashes.
        int result = (this.width * 31 + this.height) * 31;
        Integer orientation = this.orientation;
        result = (result + (orientation != null ? orientation.hashCode() : 0)) * 31;
        Integer exifOrientation = this.exifOrientation;
        result = (result + (exifOrientation != null ? exifOrientation.hashCode() : 0)) * 31;
        Uri uri = this.uri;
        result = (result + (uri != null ? uri.hashCode() : 0)) * 31;
        Uri thumbUri = this.thumbUri;
        result = (result + (thumbUri != null ? thumbUri.hashCode() : 0)) * 31;
        Orientation screenDirection = this.screenDirection;
        result = (result + (screenDirection != null ? screenDirection.hashCode() : 0)) * 31;
        String lensFacing = this.lensFacing;
        return result + (lensFacing != null ? lensFacing.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "ImageItem(width=" + this.width + ", height=" + this.height + ", orientation=" + this.orientation + ", exifOrientation=" + this.exifOrientation + ", uri=" + this.uri + ", thumbUri=" + this.thumbUri + ", screenDirection=" + this.screenDirection + ", lensFacing=" + this.lensFacing + ")";
    }

    /**
     * Write order: width, height, flag and orientation, flag and exifOrientation, uri, thumbUri,
     * flag and screenDirection name, lensFacing. Changing it requires the same change in
     * createFromParcel.
     */
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        Integer value = this.orientation;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.exifOrientation;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeParcelable((Parcelable)this.uri, flags);
        // thumbUri may be null; writeParcelable records the null so readParcelable returns null.
        parcel.writeParcelable((Parcelable)this.thumbUri, flags);
        Orientation direction = this.screenDirection;
        if (direction != null) {
            parcel.writeInt(1);
            // Stored by constant name. Orientation.valueOf on read throws IllegalArgumentException
            // if the name matches no constant.
            parcel.writeString(direction.name());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.lensFacing);
    }

    public static final class ImageItemCreator implements Creator<ImageItem> {
        @NotNull
        public final ImageItem createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the reads happen in exactly the write
            // order. For example, a 0 flag for orientation skips its value and the next readInt is
            // the exif flag.
            return new ImageItem(in.readInt(), in.readInt(), in.readInt() != 0 ? in.readInt() : null, in.readInt() != 0 ? in.readInt() : null, (Uri)in.readParcelable(ImageItem.class.getClassLoader()), (Uri)in.readParcelable(ImageItem.class.getClassLoader()), in.readInt() != 0 ? Orientation.valueOf(in.readString()) : null, in.readString());
        }

        @NotNull
        public final ImageItem[] newArray(int size) {
            // Parcelable.Creator requires this for arrays of this type.
            return new ImageItem[size];
        }
    }
}
