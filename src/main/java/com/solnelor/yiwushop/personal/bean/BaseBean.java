/*
 * AssessActivity parses the review submission reply into this class. It shows msg as a toast and
 * closes only when success is true.
 */
package com.solnelor.yiwushop.personal.bean;

/**
 * 只关心成功与否和提示信息的返回
 */
public class BaseBean {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
