/*
 * Serves the app's slice: every bind returns a list with a single header showing the app name,
 * whose primary action launches LauncherActivity. Creation runs the app initializer with the
 * provider's context. It then builds the API service, the picked-location repository and a
 * location helper. One ApiLogger is shared between the logging interceptor and the call adapter
 * factory.
 */
package com.ixvinix.myair.slice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;
import androidx.slice.Slice;
import androidx.slice.SliceProvider;
import androidx.slice.builders.ListBuilder;
import androidx.slice.builders.SliceAction;

import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.R;
import com.ixvinix.myair.activity.LauncherActivity;
import com.ixvinix.myair.location.LocationHelper;
import com.ixvinix.myair.network.ApiCallAdapterFactory;
import com.ixvinix.myair.network.ApiLogger;
import com.ixvinix.myair.network.ApiLoggerImpl;
import com.ixvinix.myair.network.ApiLoggingInterceptor;
import com.ixvinix.myair.network.GsonResponseConverterFactory;
import com.ixvinix.myair.network.InputStreamConverterFactory;
import com.ixvinix.myair.network.UserAgentInterceptor;
import com.ixvinix.myair.repository.PickedLocationRepository;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import com.google.gson.Gson;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class Pm25SliceProvider extends SliceProvider {
    /**
     * Content URI string, computed on first access from Authority.INSTANCE.
     */
    private final Lazy<String> authority = LazyKt.lazy(Authority.INSTANCE);
    /**
     * One logger instance, created in the constructor and passed to both network components in
     * onCreateSliceProvider.
     */
    private final ApiLogger dataSource;

    public Pm25SliceProvider() {
        new HashMap<>();
        dataSource = new ApiLoggerImpl();
    }

    /**
     * The PendingIntent uses request code 0 and is immutable (required from Android 12). Two such intents for the same activity
     * resolve to the same pending intent.
     */
    private final SliceAction createOpenAppAction() {
        // A new action is built on every bind; its icon is the launcher drawable and its title is
        // the literal Open App.
        SliceAction create = SliceAction.create(
                PendingIntent.getActivity(getContext(), 0, new Intent(getContext(), LauncherActivity.class), PendingIntent.FLAG_IMMUTABLE),
                IconCompat.createWithResource(getContext(), R.drawable.ic_launcher), 0, "Open App");
        Intrinsics.checkNotNullExpressionValue(create, "SliceAction.create(\n    …     \"Open App\"\n        )");
        return create;
    }

    @Override
    public Slice onBindSlice(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "sliceUri");
        Context context = getContext();
        // Without a context no slice can be built, so binding returns null.
        if (context == null) {
            return null;
        }
        Intrinsics.checkNotNullExpressionValue(context, "context ?: return null");
        // The slice URI is not inspected, so every requested URI gets the same content; -1 is
        // ListBuilder's infinite time-to-live.
        ListBuilder listBuilder = new ListBuilder(context, uri, -1L);
        ListBuilder.HeaderBuilder headerBuilder = new ListBuilder.HeaderBuilder();
        headerBuilder.setTitle(context.getString(R.string.app_name));
        headerBuilder.setPrimaryAction(createOpenAppAction());
        listBuilder.setHeader(headerBuilder);
        Slice build = listBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "ListBuilder(context, sli…                 .build()");
        return build;
    }

    @Override
    public boolean onCreateSliceProvider() {
        // Returns true in both branches, so creation reports success even when no context exists
        // and initialization was skipped.
        Context context = getContext();
        if (context == null) {
            return true;
        }
        // Initialization runs first, and the service and repository built after it receive the
        // same context.
        AppInitializer.INSTANCE.init(context);
        new MyAirSuspendApiService(context, new UserAgentInterceptor(), new ApiLoggingInterceptor(this.dataSource),
                new ApiCallAdapterFactory(context, this.dataSource), new GsonResponseConverterFactory(new Gson()),
                new InputStreamConverterFactory());
        new PickedLocationRepository(context, new Gson());
        new LocationHelper();
        return true;
    }
}
