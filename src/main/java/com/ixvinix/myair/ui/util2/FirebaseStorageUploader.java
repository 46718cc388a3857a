/*
 * Uploads a byte array to Firebase Storage under the Android/ folder, but only after a metadata
 * lookup for that path fails, so a file that already exists is left in place. The call returns at
 * once; the lookup and upload run as Firebase tasks and their outcome is only written to the debug
 * log.
 */
package com.ixvinix.myair.ui.util2;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class FirebaseStorageUploader implements Uploader {
    /**
     * The FirebaseStorage instance is fetched on the first upload rather than when the uploader is
     * built.
     */
    private final Lazy<FirebaseStorage> storageLazy = LazyKt.lazy(new Function0<FirebaseStorage>() {
        public final FirebaseStorage invoke() {
            return FirebaseStorage.getInstance();
        }

    });

    private final FirebaseStorage getStorage() {
        return storageLazy.getValue();
    }

    @Override
    public void upload(final String fileName,final String contentType,final byte[] bytes) {
        FirebaseStorage storage = getStorage();

        // For example, fileName "a/b.json" is stored at "Android/a/b.json".
        final StorageReference storageRef = storage.getReference().child("Android/"+fileName);

        // the upload only starts when the lookup of the existing file fails
        storageRef.getMetadata().addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception it) {
                // The caller's content type is attached as metadata so the stored object reports
                // it.
                StorageMetadata.Builder metadata = new StorageMetadata.Builder();
                metadata.setContentType(contentType);

                final UploadTask fileRef = storageRef.putBytes(bytes,metadata.build());
                fileRef.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception it) {
                        Log.d(FirebaseStorageUploader.this.getClass().getSimpleName(),"upload "+fileName+" fail: "+it.getLocalizedMessage());
                    }
                });

                // Neither listener reports back to the caller; success and failure appear only in
                // the log.
                fileRef.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        Log.d(FirebaseStorageUploader.this.getClass().getSimpleName(),"upload "+fileName+" success");
                    }

                });

            }

        });

    }

    }
