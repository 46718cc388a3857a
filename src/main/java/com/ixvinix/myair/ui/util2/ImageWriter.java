/*
 * Declares the operations for saving bitmaps and private files and resolving their types, together
 * with the file extensions they use and static helpers that fill in Kotlin default arguments.
 * writeBitmap is a suspend function seen from Java, so it takes a Continuation and returns either
 * the Uri or the coroutine suspension marker.
 */
package com.ixvinix.myair.ui.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface ImageWriter {
    /**
     * INSTANCE points at the ImageWriterInit singleton, which carries no members.
     */
    public static final ImageWriterInit INSTANCE = ImageWriterInit.INSTANCE;



    File createPrivateFile(Context context, ImageExtension extention, String displayName, String saveTo);

    void deleteFile(Context context, Uri uri);

    Bitmap.CompressFormat getCompressFormat(String sourceMimeType);

    String resolveMimeType(Context context, Uri uri);

    Object writeBitmap(Context context, Bitmap bitmap, final Bitmap.CompressFormat compressFormat, final boolean needCompress, String displayName, String saveTo, Continuation<? super Uri> continuation);

    /**
     * Each entry pairs a file extension, dot included, with a format name; the entries also cover
     * KML and JSON, and KML's extension is upper case.
     */
    enum ImageExtension {
        JPG(".jpg", "jpeg"),
        PNG(".png", "png"),
        WEBP(".webp", "webp"),
        KML(".KML", "kml"),
        JSON(".json", "json");

        private final String extension;
        private final String format;

        ImageExtension(String extension, String format) {
            this.extension = extension;
            this.format = format;
        }

        public final String getFormat() {
            return format;
        }

        public final String getExtension() {
            return extension;
        }
    }

    public static final class ImageWriterInit {
        static final  ImageWriterInit INSTANCE = new ImageWriterInit();

        private ImageWriterInit() {
        }
    }


    public static final class ImageWriterDefaultImpls {

        /**
         * obj is non-null only for a super call, which is rejected; otherwise bit value 8 of mask
         * means saveTo was omitted, and "temp" is used.
         */
        public static File createPrivateFile(ImageWriter imageWriter, Context context, ImageExtension extension, String displayName, String saveTo, int mask, Object obj) {
            if(obj != null){
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createPrivateFile");
            }else{
                return imageWriter.createPrivateFile(context, extension, displayName, (mask & 8) != 0 ? "temp" : saveTo);
            }
        }

        public static Object writeBitmap(ImageWriter imageWriter, Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat, boolean needCompress, String displayName, String saveTo, Continuation<? super Uri> continuation, int mask, Object obj) {
            if(obj != null){
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: writeBitmap");
            }else{
                // Bit value 0x20 marks saveTo, the sixth parameter, as omitted, and null is passed
                // in its place.
                return imageWriter.writeBitmap(context, bitmap, compressFormat, needCompress, displayName, (mask & 0x20) != 0 ? null : saveTo, continuation);
            }
        }
    }
}
