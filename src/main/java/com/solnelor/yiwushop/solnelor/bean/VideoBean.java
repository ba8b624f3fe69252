/*
 * Video list reply: a success flag, a msg and a list of DataEntity, each holding a list of entries
 * whose image, title, memo and video are all plain strings.
 */
package com.solnelor.yiwushop.solnelor.bean;

import java.util.List;

/**
 * 视频列表
 */
public class VideoBean {
    /**
     * Like the other beans here it has no setters, so values arrive only through reflection; the
     * getters return null or false before that.
     */
    private boolean success;
    private String msg;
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
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String image;
            private String title;
            private String memo;
            private String video;

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getMemo() {
                return memo;
            }

            public String getVideo() {
                return video;
            }
        }
    }
}
