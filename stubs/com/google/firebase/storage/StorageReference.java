// Replacement for com.google.firebase.storage.StorageReference (Firebase is not served here); not the real thing.
// A path in a local bucket folder (see FirebaseStorage); uploads, lookups and downloads run at once on the caller's thread.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Maps each reference to a file under its bucket folder and finishes every task before returning,
 * unlike Firebase, whose uploads and downloads run in the background and complete later.
 */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    private File file() {
        return new File(storage.root(), path);
    }

    private StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + path);
    }

    public Task<StorageMetadata> getMetadata() {
        TaskCompletionSource<StorageMetadata> source = new TaskCompletionSource<>();
        if (file().isFile()) {
            source.setResult(new StorageMetadata.Builder().build());
        } else {
            source.setException(notFound());
        }
        return source.getTask();
    }

    /**
     * The metadata argument is ignored here, so getMetadata later reports no content type, unlike
     * Firebase, which stores it with the object.
     */
    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        UploadTask task = new UploadTask();
        File target = file();
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(bytes);
            task.finish(null);
        } catch (IOException e) {
            task.finish(e);
        }
        return task;
    }

    public FileDownloadTask getFile(File destinationFile) {
        FileDownloadTask task = new FileDownloadTask();
        if (!file().isFile()) {
            task.finish(notFound());
            return task;
        }
        try {
            Files.copy(file().toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            task.finish(null);
        } catch (IOException e) {
            task.finish(e);
        }
        return task;
    }
}
