/*
 * Holds a goods review response. The response has status, a success flag, a message and a list of
 * DataEntity. Each DataEntity carries classify, goods id, impression and praise as Strings,
 * good/middle/poor counts in EvaluateNumberEntity, and a list of individual reviews in ListEntity.
 * Unlike GoodsDetailsBean, none of these classes implement Serializable, so this tree cannot go
 * through Java serialization as it stands.
 */
package com.solnelor.yiwushop.shop.bean;

import java.util.List;

public class GoodsEvaluateBean {

    private String status;
    private boolean success;
    private String msg;

    private List<DataEntity> data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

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
        private String classify;
        /**
         * goods_id is a String here, while the other beans hold goods ids as int, so matching
         * across beans needs a conversion.
         */
        private String goods_id;
        private String impression;
        /**
         * The count object is null if the response leaves it out, so guard before reading the
         * counts.
         */
        private EvaluateNumberEntity evaluate_number;
        /**
         * praise is kept as a String, and any numeric use of it needs parsing.
         */
        private String praise;
        /**
         * Each entry in this list is one review as a ListEntity.
         */
        private List<ListEntity> list;

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setImpression(String impression) {
            this.impression = impression;
        }

        public void setEvaluate_number(EvaluateNumberEntity evaluate_number) {
            this.evaluate_number = evaluate_number;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getClassify() {
            return classify;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getImpression() {
            return impression;
        }

        public EvaluateNumberEntity getEvaluate_number() {
            return evaluate_number;
        }

        public String getPraise() {
            return praise;
        }

        public List<ListEntity> getList() {
            return list;
        }

        //商品评价数量
        public static class EvaluateNumberEntity {
            /**
             * good : 12
             * middle : 1
             * poor : 0
             */

            private int good;
            /**
             * Only the three bucket counts are stored. A total must be summed by the caller; with
             * the sample, 12 + 1 + 0 gives 13.
             */
            private int middle;
            private int poor;

            public void setGood(int good) {
                this.good = good;
            }

            public void setMiddle(int middle) {
                this.middle = middle;
            }

            public void setPoor(int poor) {
                this.poor = poor;
            }

            public int getGood() {
                return good;
            }

            public int getMiddle() {
                return middle;
            }

            public int getPoor() {
                return poor;
            }
        }

        //商品评价list
        public static class ListEntity {
            /**
             * content : 好
             * comment_img :
             * goods_num : 3
             * is_img : 0
             * created_at : 2018-04-24
             */

            private String content;
            /**
             * comment_img is a String and is empty in the sample review.
             */
            private String comment_img;
            private int goods_num;
            /**
             * is_img is a plain int, 0 in the sample, next to an empty comment_img.
             */
            private int is_img;
            /**
             * created_at stays a String, like "2018-04-24" in the sample, and is never parsed into
             * a date here.
             */
            private String created_at;
            /**
             * user_name is absent from the sample above, so it stays null when not sent.
             */
            private String user_name;

            public void setContent(String content) {
                this.content = content;
            }

            public void setComment_img(String comment_img) {
                this.comment_img = comment_img;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public void setIs_img(int is_img) {
                this.is_img = is_img;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getContent() {
                return content;
            }

            public String getComment_img() {
                return comment_img;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public int getIs_img() {
                return is_img;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
