/*
 * Stand-in for the qiniu upload SDK (com.qiniu.android.http) ResponseInfo: the HTTP status of an
 * upload that UploadManager made; -1 when the server could not be reached.
 */
package com.qiniu.android.http;

public final class ResponseInfo {

    private final int statusCode;

    public ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }

    /** Whether the upload server answered 200. */
    public boolean isOK() {
        return statusCode == 200;
    }
}
