/*
 * Data holders for community posts: ListEntity describes one post by its author image, nickname,
 * num, creation time, type, title, content and image, and TopEntity carries only an id and a
 * title.
 */
package com.solnelor.yiwushop.solnelor.bean;

/**
 * 社区帖子列表：推荐帖子与普通帖子
 */
public class CommuneBean {

    public static class DataEntity {

        /**
         * No setters or constructors exist, so these fields are filled only by reflection, and
         * every getter returns null or 0 until then.
         */
        public static class ListEntity {
            private int id;
            private String user_img;
            private String nickname;
            private int num;
            /**
             * Kept as the raw string; nothing here parses it into a date.
             */
            private String created_at;
            private int type;
            private String title;
            private String content;
            private String img;

            public int getId() {
                return id;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getNickname() {
                return nickname;
            }

            public int getNum() {
                return num;
            }

            public String getCreated_at() {
                return created_at;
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

        public static class TopEntity {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
