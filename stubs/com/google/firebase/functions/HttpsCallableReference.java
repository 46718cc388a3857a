// Stand-in for com.google.firebase.functions.HttpsCallableReference (Firebase is not served here); not the real thing.
// call(data) posts {"data": data} as JSON to the callable's URL on a background thread, as the callable protocol
// does, and completes the task with the decoded "result" (a JSON string stays a String, objects become Maps,
// arrays Lists), or fails it when the server answers with an error.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpsCallableReference {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "firebase-functions");
        t.setDaemon(true);
        return t;
    });
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final String url;

    HttpsCallableReference(String url) {
        this.url = url;
    }

    public Task<HttpsCallableResult> call(Object data) {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        String body = GSON.toJson(Collections.singletonMap("data", data));
        EXECUTOR.execute(() -> {
            try {
                source.setResult(new HttpsCallableResult(post(body)));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private Object post(String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code != 200) throw new IOException("callable " + url + " answered HTTP " + code);
            try (InputStream in = connection.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // Gson decodes every JSON number as a Double, so 3 arrives as 3.0; the SDK keeps
                // whole numbers as Integer or Long.
                return GSON.fromJson(reply.get("result"), Object.class);
            }
        } finally {
            connection.disconnect();
        }
    }
}
