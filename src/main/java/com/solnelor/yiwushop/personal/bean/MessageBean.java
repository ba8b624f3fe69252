/*
 * Maps one page of messages into a success flag, a message and rows of id, name, creation time and
 * a read-state string.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

/**
 * 我的消息列表
 */
public class MessageBean {
    private boolean success;
    private String msg;
    private DataEntity data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private int id;
            private String name;
            private String created_at;
            /** "1" 已读，"0" 未读 */
            private String status;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCreated_at() {
                return created_at;
            }

            /**
             * Compare as text, for example "1".equals(getStatus()); a missing key gives null,
             * which equals neither "1" nor "0".
             */
            public String getStatus() {
                return status;
            }
        }
    }
}
