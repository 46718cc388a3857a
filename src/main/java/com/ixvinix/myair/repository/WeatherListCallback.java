/*
 * Completion listener for the multi-point weather cloud call. It parses the callable's result into
 * a list of WeatherData using WeatherListTypeToken and the client's Gson, then resumes the waiting
 * coroutine. A failed task resumes it with null.
 */
package com.ixvinix.myair.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.coroutines.Continuation;

final class WeatherListCallback<TResult> implements OnCompleteListener<HttpsCallableResult> {
    final Continuation continuation;
    final WeatherCloudClient client;
    /**
     * The requested points, as passed in by WeatherCloudClient; onComplete does not read them.
     */
    final List locations;

    WeatherListCallback(Continuation continuation, WeatherCloudClient client, List locations) {
        this.continuation = continuation;
        this.client = client;
        this.locations = locations;
    }

    @Override
    public final void onComplete(Task<HttpsCallableResult> task) {
        boolean successful = task.isSuccessful();
        String json = null;
        if (successful) {
            // The token keeps the element type that erasure would drop; without it Gson would
            // build plain maps instead of WeatherData.
            Type listType = (new WeatherListTypeToken()).getType();
            Gson gson = WeatherCloudClient.getGson(this.client);
            HttpsCallableResult callResult = task.getResult();
            if (callResult != null) {
                Object data = callResult.getData();
                if (data != null) {
                    json = data.toString();
                }
            }
            // A null result or null data leaves json null, so Gson returns null and the coroutine
            // resumes with null.
            List result = (List) gson.fromJson(json, listType);
            this.continuation.resumeWith(result);
        } else {
            // Failure resumes with null instead of throwing, the same as an empty response.
            this.continuation.resumeWith(null);
        }

    }
}
