/*
 * Response holder whose data entries each carry one zhimg string, with the usual success and msg.
 */
package com.solnelor.yiwushop.homepage.bean;

import java.util.List;

/**
 * 七牛图片地址
 */
public class QiNiuBean {
    private boolean success;
    private String msg;
    /**
     * A list; one value has to be taken from an element, and an empty list yields none.
     */
    private List<DataEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String zhimg;

        public String getZhimg() {
            return zhimg;
        }
    }
}
