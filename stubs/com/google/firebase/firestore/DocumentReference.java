// Stand-in for com.google.firebase.firestore.DocumentReference (Firebase is not served here); not the real thing.
package com.google.firebase.firestore;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
