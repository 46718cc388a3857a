// Stand-in for com.google.android.play.core.tasks.Task of Play Core (not served here); not the real thing.
// Only already-completed tasks exist here; a success listener runs at once on the caller's thread.
package com.google.android.play.core.tasks;

public class Task<ResultT> {
    private final ResultT result;

    Task(ResultT result) {
        this.result = result;
    }

    public static <ResultT> Task<ResultT> completed(ResultT result) {
        return new Task<>(result);
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        listener.onSuccess(result);
        return this;
    }
}
