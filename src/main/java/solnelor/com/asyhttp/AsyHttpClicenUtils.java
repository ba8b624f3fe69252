package solnelor.com.asyhttp;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

import cz.msebera.android.httpclient.Header;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

/**
 * The app's requests: form fields over loopj, the answer parsed into a bean and handed to the
 * screen on the main thread.
 * <p>
 * AsyHttpClicenUtils.getNewInstance(hostView).asyHttpClicenUtils(context, Bean.class, hostView,
 * updateUI).post(url, params, showLoading)
 */
public class AsyHttpClicenUtils {

    private final View mHostView;

    private AsyHttpClicenUtils(View hostView) {
        mHostView = hostView;
    }

    /**
     * @param hostView the view whose place the loading, empty and retry views take
     */
    public static AsyHttpClicenUtils getNewInstance(View hostView) {
        return new AsyHttpClicenUtils(hostView);
    }

    public <T> Request<T> asyHttpClicenUtils(Context context, Class<T> cls, View hostView, IUpdateUI<T> updateUI) {
        return asyHttpClicenUtils(context, cls, hostView, true, updateUI);
    }

    /**
     * @param toastFail whether a failed request also toasts 网络连接失败; false for requests the
     *                  user did not ask for
     */
    public <T> Request<T> asyHttpClicenUtils(Context context, Class<T> cls, View hostView, boolean toastFail,
                                             IUpdateUI<T> updateUI) {
        // A host given here wins; null falls back to the one given to getNewInstance.
        return new Request<>(context, cls, hostView != null ? hostView : mHostView, toastFail, updateUI);
    }

    /**
     * One request setup: the same instance can post or get many times, each with its own manager
     * and handler.
     */
    public static class Request<T> {
        private final Context mContext;
        private final Class<T> mClass;
        private final View mHostView;
        private final boolean mToastFail;
        private final IUpdateUI<T> mUpdateUI;

        Request(Context context, Class<T> cls, View hostView, boolean toastFail, IUpdateUI<T> updateUI) {
            mContext = context;
            mClass = cls;
            mHostView = hostView;
            mToastFail = toastFail;
            mUpdateUI = updateUI;
        }

        /**
         * @param showLoading whether the loading view covers the host view until the answer
         */
        public void post(String url, RequestParams params, boolean showLoading) {
            post(url, params, showLoading, true);
        }

        /**
         * @param stateViews whether the host view gets the loading, empty and retry views; without
         *                   them the manager handed to the screen does nothing
         */
        public void post(String url, RequestParams params, boolean showLoading, boolean stateViews) {
            send(false, url, params, showLoading, stateViews);
        }

        public void get(String url, RequestParams params, boolean showLoading) {
            send(true, url, params, showLoading, true);
        }

        private void send(final boolean get, final String url, final RequestParams params,
                          final boolean showLoading, final boolean stateViews) {
            // generate(null) gives a manager whose calls do nothing, so the screen can call it
            // without checking.
            final LoadingAndRetryManager manager = stateViews
                    ? LoadingAndRetryManager.generate(mHostView) : LoadingAndRetryManager.generate(null);
            // For the same host, generate returns the same manager, so each send replaces its
            // retry action.
            manager.setOnRetry(new Runnable() {
                @Override
                public void run() {
                    // A retry always shows loading, whatever showLoading was the first time, so
                    // the tapped retry view is covered until the answer.
                    send(get, url, params, true, stateViews);
                }
            });
            if (showLoading) {
                manager.showLoading();
            }
            // loopj delivers this handler's callbacks on the looper of the thread that makes it,
            // so send must run on the main thread.
            AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    T data;
                    try {
                        // The body is read as UTF-8 whatever charset the response names; a body
                        // that does not parse goes to sendFail, never to update.
                        data = JsonUtil.toObjectByJson(new String(responseBody, "UTF-8"), mClass);
                    } catch (IOException e) {
                        fail(manager, showLoading, "解析失败: " + e.getMessage());
                        return;
                    }
                    // Content is shown before update, so the screen can switch to empty or retry
                    // inside update and have it stay.
                    if (showLoading) {
                        manager.showContent();
                    }
                    mUpdateUI.update(data, manager);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Status 0 means no HTTP answer came back; any answered error gives only its
                    // status code.
                    fail(manager, showLoading, statusCode == 0 ? "网络连接失败: " + error : "HTTP " + statusCode);
                }
            };
            if (get) {
                InitSolnelorClass.getClient().get(mContext, url, params, handler);
            } else {
                InitSolnelorClass.getClient().post(mContext, url, params, handler);
            }
        }

        /**
         * Content comes back first, so sendFail can put the retry or empty view over it.
         */
        private void fail(LoadingAndRetryManager manager, boolean showLoading, String detail) {
            if (showLoading) {
                manager.showContent();
            }
            if (mToastFail && mContext != null) {
                // The toast is the same for every failure; the detail reaches only sendFail.
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
            mUpdateUI.sendFail(new ExceptionType(detail), manager);
        }
    }
}
