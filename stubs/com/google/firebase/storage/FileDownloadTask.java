// Stand-in for com.google.firebase.storage.FileDownloadTask (Firebase is not served here); not the real thing.
// Completed by StorageReference.getFile once the object is copied from the local bucket folder.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class FileDownloadTask extends Task<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask() {
    }

    void finish(Exception error) {
        complete(error == null ? new TaskSnapshot() : null, error);
    }

    public class TaskSnapshot {
        /**
         * No byte counts, unlike the real snapshot.
         */
        TaskSnapshot() {
        }
    }
}
