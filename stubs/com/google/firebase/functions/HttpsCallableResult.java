// Stand-in for com.google.firebase.functions.HttpsCallableResult (Firebase is not served here); not the real thing.
// Holds the decoded "result" of a callable.
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
