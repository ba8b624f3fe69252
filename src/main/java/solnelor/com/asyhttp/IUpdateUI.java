package solnelor.com.asyhttp;

import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

/**
 * The screen's side of a request: both methods run on the main thread.
 */
public interface IUpdateUI<T> {

    /**
     * The answer, parsed into the bean class the request was made with; a server answer with
     * success false arrives here too.
     */
    void update(T allData, LoadingAndRetryManager retryManager);

    /**
     * The request did not bring a parsable answer: no connection, an HTTP error or a body that is
     * not the bean's JSON.
     */
    void sendFail(ExceptionType type, LoadingAndRetryManager retryManager);
}
