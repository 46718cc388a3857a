// Replacement for com.google.firebase.firestore.CollectionReference (Firebase is not served here); not the real thing.
// add() maps the object the way the real SDK does (public getters getX/isX and public fields; nested maps, lists
// and objects), writes it as JSON under a new 20-character id, and completes at once.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;

/**
 * Writes the mapped object as JSON to files/firestore/<path>/<id>.json in the app's files dir
 * instead of sending it to the Firestore backend, and its task is already complete when add
 * returns, not later; a failed file write fails the task. Map keys become strings through
 * String.valueOf, where the real SDK rejects keys that are not strings.
 */
public class CollectionReference {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public Task<DocumentReference> add(Object data) {
        Object json = toJson(data);
        if (!(json instanceof JSONObject)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object");
        }
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        TaskCompletionSource<DocumentReference> source = new TaskCompletionSource<>();
        File file = new File(new File(FirebaseFirestore.root(), path), id + ".json");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            source.setResult(new DocumentReference(path + "/" + id));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(object, String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return object;
        }
        if (value instanceof Iterable) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        JSONObject object = new JSONObject();
        try {
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                        || method.getReturnType() == void.class || name.equals("getClass")) {
                    continue;
                }
                String property = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
                if (property != null && !property.isEmpty()) {
                    put(object, Character.toLowerCase(property.charAt(0)) + property.substring(1), toJson(method.invoke(value)));
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    put(object, field.getName(), toJson(field.get(value)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize object of class " + value.getClass().getName(), e);
        }
        if (object.length() == 0) {
            throw new IllegalArgumentException("No properties to serialize found on class " + value.getClass().getName());
        }
        return object;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
