/*
 * Stand-in for the qiniu upload SDK (com.qiniu.android.storage) UpCompletionHandler: told, on the
 * main thread, how an UploadManager.put ended.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /** key: the key given to put; response: the server's JSON answer, or null if it sent none. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
