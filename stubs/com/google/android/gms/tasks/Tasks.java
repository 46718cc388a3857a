// Stand-in for com.google.android.gms.tasks.Tasks of Google Play services; not the real thing.
package com.google.android.gms.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }

    /** Blocks until the task completes; must not be called on the thread that completes it. */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        // Unlike Play services, calling this on the main thread does not throw.
        CountDownLatch done = new CountDownLatch(1);
        task.addOnCompleteListener(t -> done.countDown());
        done.await();
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
