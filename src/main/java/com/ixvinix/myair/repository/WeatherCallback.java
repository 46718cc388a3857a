/*
 * Completion listener for the single-point weather cloud call. It parses the callable's result
 * into a WeatherData with the client's Gson and resumes the waiting coroutine with it, or with
 * null when the task failed.
 */
package com.ixvinix.myair.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.gson.Gson;
import com.ixvinix.myair.bean.WeatherData;

import kotlin.coroutines.Continuation;

final class WeatherCallback<TResult> implements OnCompleteListener<HttpsCallableResult> {
    final Continuation continuation;
    final WeatherCloudClient client;

    WeatherCallback(Continuation continuation, WeatherCloudClient client, double lat, double lng) {
        this.continuation = continuation;
        this.client = client;
    }

    @Override
    public final void onComplete(Task<HttpsCallableResult> task) {
        boolean successful = task.isSuccessful();
        String json = null;
        if (successful) {
            Gson gson = WeatherCloudClient.getGson(this.client);
            HttpsCallableResult callResult = task.getResult();
            if (callResult != null) {
                Object data = callResult.getData();
                if (data != null) {
                    // The result data is turned into text with toString, and that text is what
                    // Gson parses.
                    json = data.toString();
                }
            }
            // If the result or its data is null, json stays null and Gson returns null, so the
            // coroutine resumes with null.
            WeatherData result = gson.fromJson(json, WeatherData.class);
            this.continuation.resumeWith(result);
        } else {
            // A failed task also resumes with null rather than an exception, so callers cannot
            // tell a failure from an empty result.
            this.continuation.resumeWith(null);
        }

    }
}
