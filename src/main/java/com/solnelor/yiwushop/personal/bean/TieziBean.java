/*
 * Groups the nested ListEntity type for a post list; the outer classes declare no fields, so they
 * serve only as name scopes.
 */
package com.solnelor.yiwushop.personal.bean;

/**
 * 我的帖子列表
 */
public class TieziBean {

    public static class DataEntity {

        /**
         * One post: id, a count, a time string, an int type code, title, body text and an image
         * string, each read back by getter only.
         */
        public static class ListEntity {
            private int id;
            private int num;
            private String time;
            private int type;
            private String title;
            private String content;
            private String img;

            public int getId() {
                return id;
            }

            public int getNum() {
                return num;
            }

            public String getTime() {
                return time;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
