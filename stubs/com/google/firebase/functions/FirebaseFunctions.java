// Stand-in for com.google.firebase.functions.FirebaseFunctions (Firebase is not served here); not the real thing.
// Callables go to the app's replacement server (stubs/server, FunctionsEndpoints) at the address the app's REST
// client uses (config/ApiUrlProvider: the stored API URL preference, else R.string.api_url). No Firebase project
// is called.
package com.google.firebase.functions;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.ixvinix.myair.config.ApiUrlProvider;

public class FirebaseFunctions {
    private final Context context;

    private FirebaseFunctions(Context context) {
        this.context = context;
    }

    public static FirebaseFunctions getInstance() {
        // A new object on each call; the SDK returns one shared instance per app.
        return new FirebaseFunctions(FirebaseApp.getInstance().getApplicationContext());
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(ApiUrlProvider.INSTANCE.resolveBaseUrl(context) + "functions/" + name);
    }
}
