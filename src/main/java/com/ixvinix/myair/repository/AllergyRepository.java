/*
 * Runs allergy prediction through the Firebase callable function "predictByCondition" and stores
 * allergy results in the Firestore collection "AllergyResult". predictAllergy packs its arguments
 * into a map, calls the function and suspends until PredictionTaskCallback resumes it. The
 * callback then parses the JSON reply through parsePrediction. Firestore and Functions instances
 * are created lazily on first use and shared by all calls on this repository.
 */
package com.ixvinix.myair.repository;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.gson.Gson;
import com.ixvinix.myair.bean.AllergyPrediction;
import com.ixvinix.myair.bean.AllergyResult;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.Intrinsics;

public final class AllergyRepository implements AllergyDataSource {
    /**
     * Log tag shared with the listeners and the prediction callback, reached through getTag.
     */
    private static final String TAG = "com.ixvinix.myair.c0.f";
    /**
     * Request field names in a fixed order. predictAllergy pairs index 0 with the member id, 1 and
     * 2 with latitude and longitude, and 3 and 4 with PM2.5 and past temperature, so reordering
     * this list would mislabel the values.
     */
    private static final List<String> KEYS = CollectionsKt.listOf(new String[]{"memberGuid", "lat", "lng", "currPm25", "pastTemp"});

    /**
     * Kotlin lazy in its default synchronized mode, so the instance is fetched once even if first
     * used from several threads.
     */
    private final Lazy<FirebaseFirestore> firestore = LazyKt.lazy(FirestoreProvider.INSTANCE);
    private final Lazy<FirebaseFunctions> functions = LazyKt.lazy(FunctionsProvider.INSTANCE);

    /**
     * Static bridge that lets PredictionTaskCallback reach the private parser.
     */
    public static final AllergyPrediction parsePredictionTask(AllergyRepository repository, Task<HttpsCallableResult> task) {
        return repository.parsePrediction(task);
    }

    public static final String getTag() {
        return TAG;
    }

    /**
     * Only called for successful tasks. It returns null when there is no result, when the returned
     * data is not a String, or when Gson produces no object from it.
     */
    private final AllergyPrediction parsePrediction(Task<HttpsCallableResult> task) {
        HttpsCallableResult callResult = task.getResult();
        Object data;
        if (callResult != null) {
            data = callResult.getData();
        } else {
            data = null;
        }
        // Any non-String payload, such as a map, is treated as no answer rather than serialized.
        String result = data instanceof String ? (String) data : null;
        if (result != null) {
            AllergyPrediction prediction = new Gson().fromJson(result, AllergyPrediction.class);
            if (prediction != null) {
                return prediction;
            }
        }
        return null;
    }

    private final FirebaseFirestore getFirestore() {
        return firestore.getValue();
    }

    private final FirebaseFunctions getFunctions() {
        return functions.getValue();
    }

    @Override
    public Object predictAllergy(String memberGuid, LatLng location, Float currentPm25, Float pastTemp,
            Continuation<? super AllergyPrediction> completion) {
        // Wraps the caller's continuation so the callback can resume it exactly once from the
        // Firebase completion thread.
        SafeContinuation continuation = new SafeContinuation(IntrinsicsKt.intercepted(completion));
        Pair[] pairs = new Pair[5];
        List<String> keys = KEYS;
        pairs[0] = TuplesKt.to(keys.get(0), memberGuid);
        // The location must be non-null because its coordinates are read here. A null PM2.5 or
        // temperature is sent as is.
        pairs[1] = TuplesKt.to(keys.get(1), Boxing.boxDouble(location.latitude));
        pairs[2] = TuplesKt.to(keys.get(2), Boxing.boxDouble(location.longitude));
        pairs[3] = TuplesKt.to(keys.get(3), currentPm25);
        pairs[4] = TuplesKt.to(keys.get(4), pastTemp);
        HashMap data = MapsKt.hashMapOf(pairs);

        // The listener is attached before getOrThrow. If the task has already finished, the
        // continuation may resume at once and getOrThrow then returns the prediction directly.
        getFunctions()
                .getHttpsCallable("predictByCondition")
                .call(data)
                .addOnCompleteListener(new PredictionTaskCallback<>(continuation, this, memberGuid, location, currentPm25, pastTemp));
        // Returns the prediction if the callback already resumed, otherwise the suspension marker,
        // which tells the coroutine machinery to wait. A failed call resumes with null, so callers
        // get null rather than an exception.
        Object outcome = continuation.getOrThrow();
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }
        return outcome;
    }

    @Override
    public void saveAllergyResult(AllergyResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Each call adds a new document with a Firestore-generated id, so saving the same result
        // twice creates two documents. The outcome is only logged by the two listeners.
        getFirestore().collection("AllergyResult").add(result)
                .addOnSuccessListener(AllergyResultSuccessListener.INSTANCE)
                .addOnFailureListener(AllergyResultFailureListener.INSTANCE);
    }
}
