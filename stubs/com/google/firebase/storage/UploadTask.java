// Stand-in for com.google.firebase.storage.UploadTask (Firebase is not served here); not the real thing.
// Completed by StorageReference.putBytes once the bytes are written to the local bucket folder.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    UploadTask() {
    }

    void finish(Exception error) {
        complete(error == null ? new TaskSnapshot() : null, error);
    }

    public class TaskSnapshot {
        /**
         * No getMetadata here, unlike the real snapshot.
         */
        TaskSnapshot() {
        }
    }
}
