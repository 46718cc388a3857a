/*
 * WorkManager factory that picks a WorkerCreator by worker class name. createWorker loads the
 * named class, scans the injected map for the first key that is that class or a subtype of it, and
 * asks that entry's creator to build the worker. Any miss, null link or exception ends in null,
 * which makes WorkManager fall back to its default creation.
 */
package com.ixvinix.myair.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

public final class MyWorkerFactory extends WorkerFactory {
    /**
     * Keyed by worker class; the map is kept as passed, not copied.
     */
    private final Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>> workerFactories;

    public MyWorkerFactory(Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>> factories) {
        Objects.requireNonNull(factories, "factories cannot be null");
        this.workerFactories = factories;
    }

    @Nullable
    @Override
    public ListenableWorker createWorker(@NonNull Context context, @NonNull String workerClassName, @NonNull WorkerParameters workerParameters) {
        Map.Entry<Class<? extends ListenableWorker>, Provider<WorkerCreator>> entry;
        Objects.requireNonNull(context, "context cannot be null");
        Objects.requireNonNull(workerClassName, "workerClassName cannot be null");
        Objects.requireNonNull(workerParameters, "workerParameters cannot be null");
        try {
            Iterator<Map.Entry<Class<? extends ListenableWorker>, Provider<WorkerCreator>>> it = this.workerFactories.entrySet().iterator();
            // find the first registered worker class the requested class name is assignable from
            while (true) {
                if (!it.hasNext()) {
                    entry = null;
                    break;
                }
                entry = it.next();
                // Class.forName throws ClassNotFoundException for a name that cannot be loaded;
                // the catch below records it and returns null. With an empty map this line never
                // runs, so the miss path below reports instead.
                if (Class.forName(workerClassName).isAssignableFrom(entry.getKey())) {
                    break;
                }
            }
            Map.Entry<Class<? extends ListenableWorker>, Provider<WorkerCreator>> foundEntry = entry;
            if (foundEntry == null) {
                // Only an unmatched name is reported here; null providers or creators below return
                // null without a report.
                FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("unknown worker class name: " + workerClassName));
            }
            ListenableWorker listenableWorker2 = null;
            if (foundEntry != null) {
                Provider<WorkerCreator> creatorProvider = foundEntry.getValue();
                if (creatorProvider != null) {
                    WorkerCreator workerCreator = creatorProvider.get();
                    if (workerCreator != null) {
                        listenableWorker2 = workerCreator.createWorker(context, workerParameters);
                    }
                }
            }
            return listenableWorker2;
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            return null;
        }
    }
}
