package solnelor.com.asyhttp;

/**
 * Why a request failed, for sendFail.
 */
public class ExceptionType {

    /**
     * Free text such as "HTTP 404" or the parse or connection error.
     */
    private final String mDetail;

    public ExceptionType(String detail) {
        mDetail = detail;
    }

    public String getDetail() {
        return mDetail;
    }
}
