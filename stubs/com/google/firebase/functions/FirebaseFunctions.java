// Stand-in for com.google.firebase.functions.FirebaseFunctions (Firebase is not served here); not the real thing.
// Callables go to the app's replacement server (stubs/server, FunctionsEndpoints) at the address the app's REST
// client uses: the stored API URL preference ("myAir.API.URL" in "Preference", as config/ApiUrlProvider reads it
// through AppInitializer) or else R.string.api_url. No Firebase project is called.
package com.google.firebase.functions;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.ixvinix.myair.R;

public class FirebaseFunctions {
    private final Context context;

    private FirebaseFunctions(Context context) {
        this.context = context;
    }

    public static FirebaseFunctions getInstance() {
        return new FirebaseFunctions(FirebaseApp.getInstance().getApplicationContext());
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(baseUrl() + "functions/" + name);
    }

    /** Read at each call, so a changed setting takes effect at once. */
    private String baseUrl() {
        String stored = context.getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("myAir.API.URL", "");
        if (stored == null || stored.isEmpty()) return context.getString(R.string.api_url);
        return stored.endsWith("/") ? stored : stored + "/";
    }
}
