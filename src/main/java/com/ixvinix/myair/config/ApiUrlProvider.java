/*
 * Builds the base URL for API calls from AppInitializer's stored URL, read with "" as its default,
 * or from the app's api_url string resource when nothing is stored, and makes sure a stored URL
 * ends with a slash.
 */
package com.ixvinix.myair.config;

import android.content.Context;

import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ApiUrlProvider {
    public static final ApiUrlProvider INSTANCE = new ApiUrlProvider();

    private ApiUrlProvider() {
        // singleton
    }

    public final String resolveBaseUrl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String baseUrlOverride = AppInitializer.INSTANCE.getApiUrl("");
        // An empty stored URL falls back to the bundled one; a stored one always ends with "/"
        if (baseUrlOverride.length() == 0) {
            return context.getString(R.string.api_url);
        } else if (!StringsKt.endsWith(baseUrlOverride, "/", true)) {
            return baseUrlOverride + "/";
        }
        Intrinsics.checkNotNullExpressionValue(baseUrlOverride, "MyAirSharedPreferences.g\u2026}\n            }\n        }");
        return baseUrlOverride;
    }
}
