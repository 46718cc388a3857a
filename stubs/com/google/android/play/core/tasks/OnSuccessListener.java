// Stand-in for com.google.android.play.core.tasks.OnSuccessListener of Play Core (not served here); not the real thing.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
