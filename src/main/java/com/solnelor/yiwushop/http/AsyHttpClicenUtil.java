/*
 * Wraps the shared request helper for calls made without a host view, creating the request in the
 * constructor and forwarding posts to it.
 */
package com.solnelor.yiwushop.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.IUpdateUI;

/**
 * A request without a host view: no loading, empty or retry views.
 */
public class AsyHttpClicenUtil<T> {

    private final AsyHttpClicenUtils.Request<T> mRequest;

    public AsyHttpClicenUtil(Context context, Class<T> cls, IUpdateUI<T> updateUI) {
        // Null goes where other screens pass their host layout (CodeLoginActivity passes mLie in
        // both places).
        mRequest = AsyHttpClicenUtils.getNewInstance(null).asyHttpClicenUtils(context, cls, null, updateUI);
    }

    public void post(String url, RequestParams params, boolean showLoading) {
        // showLoading is passed through unchanged; the fourth argument is always false here.
        mRequest.post(url, params, showLoading, false);
    }
}
