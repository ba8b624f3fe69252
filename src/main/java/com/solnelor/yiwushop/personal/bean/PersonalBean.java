/*
 * Maps the personal-centre reply into one DataEntity holding a UserEntity profile, an OrderEntity
 * of per-state order counts and the unread message count. Each count is an int, so a key absent
 * from the reply reads as 0, the same as an empty state.
 */
package com.solnelor.yiwushop.personal.bean;

/**
 * 个人中心：用户资料、各状态订单数和未读消息数
 */
public class PersonalBean {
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
        private UserEntity user;
        private OrderEntity order;
        /**
         * Unread messages; 0 covers both none and a missing key.
         */
        private int msg_count;

        public UserEntity getUser() {
            return user;
        }

        public OrderEntity getOrder() {
            return order;
        }

        public int getMsg_count() {
            return msg_count;
        }

        public static class UserEntity {
            private String img;
            private String nickname;
            private String phone;
            private String password;
            private String email;
            /**
             * Sex as an int code whose values are not defined in this class; 0 when absent.
             */
            private int sex;
            /** 生日，秒数时间戳，0 为未设置 */
            private long birthday;

            public String getImg() {
                return img;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public String getPassword() {
                return password;
            }

            public String getEmail() {
                return email;
            }

            public int getSex() {
                return sex;
            }

            /**
             * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date, e.g.
             * 86400 becomes 86400000, and check for 0 first.
             */
            public long getBirthday() {
                return birthday;
            }
        }

        /**
         * Five order counters, one per state named by its field, each defaulting to 0.
         */
        public static class OrderEntity {
            private int send;
            private int delivery;
            private int comment;
            private int finish;
            private int close;

            public int getSend() {
                return send;
            }

            public int getDelivery() {
                return delivery;
            }

            public int getComment() {
                return comment;
            }

            public int getFinish() {
                return finish;
            }

            public int getClose() {
                return close;
            }
        }
    }
}
