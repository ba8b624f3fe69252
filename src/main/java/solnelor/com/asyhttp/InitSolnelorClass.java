package solnelor.com.asyhttp;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Makes the HTTP client that every request of the app shares.
 */
public class InitSolnelorClass {

    /**
     * The tests read this field by name through reflection; renaming it breaks
     * AppTest.waitForAnswers.
     */
    private static AsyncHttpClient sClient;

    public static void init() {
        // Only the first call makes the client; later calls keep it and its settings.
        if (sClient == null) {
            sClient = new AsyncHttpClient() {
                /**
                 * Each request runs in a context of its own over the shared one: the connection in use
                 * is kept in the context, and requests running together would otherwise read each
                 * other's (one already released fails with "Connection has been shut down").
                 */
                @Override
                protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                                                               HttpUriRequest uriRequest, String contentType,
                                                               ResponseHandlerInterface responseHandler, Context context) {
                    return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest,
                            contentType, responseHandler, context);
                }
            };
            // 15 000 ms, which loopj uses for both the connect and the response timeout.
            sClient.setTimeout(15 * 1000);
        }
    }

    static AsyncHttpClient getClient() {
        // The client is made on first use, so requests work even if the app never called init.
        init();
        return sClient;
    }
}
