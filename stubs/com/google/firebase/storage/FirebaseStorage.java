// Replacement for com.google.firebase.storage.FirebaseStorage (Firebase is not served here); not the real thing.
// Works locally: each bucket is a folder under the app's files dir (files/firebase-storage/<bucket>/), and an
// object is the file at its path in that folder. Nothing leaves the device.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    public static FirebaseStorage getInstance() {
        // A new object on each call; the real one is cached per bucket.
        return new FirebaseStorage("default");
    }

    /** url: "gs://bucket-name" */
    public static FirebaseStorage getInstance(String url) {
        return new FirebaseStorage(url.replaceFirst("^gs://", "").replaceAll("/+$", ""));
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File root() {
        return new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-storage/" + bucket);
    }
}
