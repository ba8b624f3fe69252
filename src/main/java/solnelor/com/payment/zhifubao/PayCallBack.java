package solnelor.com.payment.zhifubao;

/**
 * 支付结果回调，在主线程调用：0 成功，1 失败，2 取消
 */
public interface PayCallBack {
    /**
     * ALPayClass passes only 0, 1 or 2.
     */
    void payCallBack(int state);
}
