/*
 * Upload callback that ignores the result and logs a fixed debug message tagged with
 * MeasureRecordUploadWorker's simple class name.
 */
package com.ixvinix.myair.worker;

import android.util.Log;

import com.ixvinix.myair.bean.UploadDataResult;
import com.ixvinix.myair.callback.UploadCallback;

import kotlin.jvm.internal.Reflection;

final class UploadResultListener implements UploadCallback {
    @Override
    public void onUploadResult(UploadDataResult result) {
        Log.d(Reflection.getOrCreateKotlinClass(MeasureRecordUploadWorker.class).getSimpleName(), "uploadDataFinish");
    }
}
