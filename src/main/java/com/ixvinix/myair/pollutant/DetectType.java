/*
 * Names how a measurement was started, pairing each constant with a short code string and a label
 * resource. The finder converts a constant to its code with toCode. It converts a code to the
 * localized label text with fromCode, which goes through toString(Context).
 */
package com.ixvinix.myair.pollutant;

import android.content.Context;

import com.ixvinix.myair.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum DetectType {
    AUTO("AUTO", R.string.detect_by_auto),
    USER("USER", R.string.detect_by_user),
    APP("APP", R.string.detect_by_app),
    LOC("LOC", R.string.detect_by_loc),
    APP_IN_CAMERA("APP_CAMERA", R.string.detect_by_app_in_camera);
    
    public static final Finder finder;
    /**
     * Code string for the constant. It equals the constant name except for APP_IN_CAMERA, whose
     * code is "APP_CAMERA".
     */
    private String code;
    /**
     * Boxed label resource; toString(Context) reads it and returns an empty string if it is null.
     */
    private Integer labelRes;
    public static final class Finder {
        private Finder() {
        }

        public Finder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each switch branch selects the same constant it received, so the result is just that
         * constant's code; for example, toCode(APP_IN_CAMERA) returns "APP_CAMERA". A null type
         * throws, and the check after getCode throws if a constant had no code.
         */
        public final String toCode(DetectType detectType) {
            DetectType detectType2;
            Intrinsics.checkNotNullParameter(detectType, "type");
            switch (detectType) {
                case AUTO:
                    detectType2 = DetectType.AUTO;
                    break;
                case USER:
                    detectType2 = DetectType.USER;
                    break;
                case APP:
                    detectType2 = DetectType.APP;
                    break;
                case LOC:
                    detectType2 = DetectType.LOC;
                    break;
                case APP_IN_CAMERA:
                    detectType2 = DetectType.APP_IN_CAMERA;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String code = DetectType.getCode(detectType2);
            Intrinsics.checkNotNull(code);
            return code;
        }

        /**
         * Despite the name, this returns the localized label, not an enum value. Unknown codes
         * return an empty string, and so does every code when no context is given.
         */
        public final String fromCode(Context context, String str) {
            Intrinsics.checkNotNullParameter(str, "srcType");
            // Compares against codes, not names: fromCode(ctx, "APP_CAMERA") gives the camera
            // label, while "APP_IN_CAMERA" matches nothing. Matching is case-sensitive, and the
            // first match wins.
            DetectType detectType = DetectType.AUTO;
            if (Intrinsics.areEqual(str, DetectType.getCode(detectType))) {
                return detectType.toString(context);
            }
            DetectType detectType2 = DetectType.USER;
            if (Intrinsics.areEqual(str, DetectType.getCode(detectType2))) {
                return detectType2.toString(context);
            }
            DetectType detectType3 = DetectType.APP;
            if (Intrinsics.areEqual(str, DetectType.getCode(detectType3))) {
                return detectType3.toString(context);
            }
            DetectType detectType4 = DetectType.LOC;
            if (Intrinsics.areEqual(str, DetectType.getCode(detectType4))) {
                return detectType4.toString(context);
            }
            DetectType detectType5 = DetectType.APP_IN_CAMERA;
            if (Intrinsics.areEqual(str, DetectType.getCode(detectType5))) {
                return detectType5.toString(context);
            }
            return "";
        }
    }

    static {
        finder = new Finder(null);
    }

    private DetectType(String str, int i) {
        this.labelRes = Integer.valueOf(i);
        this.code = str;
    }

    /**
     * Static accessor the finder uses to read the private code field of any constant.
     */
    public static final String getCode(DetectType detectType) {
        return detectType.code;
    }

    /**
     * Returns the localized label, or an empty string without a context.
     */
    public String toString(Context appContext) {
        if (appContext == null || this.labelRes == null) {
            return "";
        }
        Intrinsics.checkNotNull(appContext);
        // The label is resolved on each call, so the text follows the context's current locale.
        String string = appContext.getString(this.labelRes.intValue());
        Intrinsics.checkNotNullExpressionValue(string, "CoreApplication.getConte…!.getString(resourceId!!)");
        return string;
    }
}
