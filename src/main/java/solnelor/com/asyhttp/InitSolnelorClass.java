package solnelor.com.asyhttp;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Makes the HTTP client that every request of the app shares.
 */
public class InitSolnelorClass {

    private static AsyncHttpClient sClient;

    public static void init() {
        if (sClient == null) {
            sClient = new AsyncHttpClient();
            sClient.setTimeout(15 * 1000);
        }
    }

    static AsyncHttpClient getClient() {
        init();
        return sClient;
    }
}
