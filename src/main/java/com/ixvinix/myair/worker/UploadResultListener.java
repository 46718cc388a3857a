package com.ixvinix.myair.worker;

import android.util.Log;

import com.ixvinix.myair.bean.UploadDataResult;
import com.ixvinix.myair.callback.UploadCallback;

import k.a0.d.t;

/**
 * Upload callback that only logs completion and ignores the result's content.
 */
final class UploadResultListener implements UploadCallback {
    @Override
    public void onUploadResult(UploadDataResult result) {
        Log.d(t.a(MeasureRecordUploadWorker.class).a(), "uploadDataFinish");
    }
}
