/*
 * Receives the UploadDataResult of an upload through its single method.
 */
package com.ixvinix.myair.callback;

import com.ixvinix.myair.bean.UploadDataResult;

public interface UploadCallback {
    void onUploadResult(UploadDataResult result);
}
