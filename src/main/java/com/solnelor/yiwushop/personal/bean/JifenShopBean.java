/*
 * Holds a response whose data is a list of entries, each with a banner, a jifen amount and a list
 * of goods. BannerEntity and GoodsEntity are plain value holders nested in DataEntity. Every
 * member is a getter or setter that stores or returns a field as given, with no checks. Fields
 * that were never set keep Java defaults, so a missing banner or goods list reads as null and
 * numbers read as 0.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

public class JifenShopBean {

    private String status;
    private boolean success;
    private String msg;

    /**
     * data is a list rather than a single object, so callers pick an entry before reading its
     * banner or goods.
     */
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

    /**
     * Stores the list reference as given. If a null list is passed, getData then returns null.
     */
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

        /**
         * One banner per entry; it is null if never set.
         */
        private BannerEntity banner;
        /**
         * An int, so a missing value reads as 0 and cannot be told apart from a real 0.
         */
        private int jifen;

        private List<GoodsEntity> goods;

        public void setBanner(BannerEntity banner) {
            this.banner = banner;
        }

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }

        public void setGoods(List<GoodsEntity> goods) {
            this.goods = goods;
        }

        public BannerEntity getBanner() {
            return banner;
        }

        public int getJifen() {
            return jifen;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        /**
         * Banner record whose ints default to 0 and whose Strings default to null when not set.
         */
        public static class BannerEntity {
            private int id;
            private int ad_cate_id;
            private int ad_type;
            private int type;
            private String name;
            private String contents;
            private String memo;
            /**
             * url and img are plain strings; no format check happens here.
             */
            private String url;
            /**
             * banner_id, keywords, description and is_alone are typed Object. Whatever value is
             * stored keeps its runtime type, so callers must check that type before casting.
             */
            private Object banner_id;
            private String img;
            private int city;
            /**
             * sort and is_show are plain ints; this class applies no ordering or visibility based
             * on them.
             */
            private int sort;
            private int is_show;
            /**
             * start_time and end_time are kept as text. Nothing here parses or compares them, so
             * any time window is evaluated by the caller.
             */
            private String start_time;
            private String end_time;
            private Object keywords;
            private Object description;
            private String created_at;
            private String updated_at;
            private Object is_alone;

            public void setId(int id) {
                this.id = id;
            }

            public void setAd_cate_id(int ad_cate_id) {
                this.ad_cate_id = ad_cate_id;
            }

            public void setAd_type(int ad_type) {
                this.ad_type = ad_type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setBanner_id(Object banner_id) {
                this.banner_id = banner_id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setKeywords(Object keywords) {
                this.keywords = keywords;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            /**
             * is_alone accepts any object, including null, and returns it unchanged.
             */
            public void setIs_alone(Object is_alone) {
                this.is_alone = is_alone;
            }

            public int getId() {
                return id;
            }

            public int getAd_cate_id() {
                return ad_cate_id;
            }

            public int getAd_type() {
                return ad_type;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getContents() {
                return contents;
            }

            public String getMemo() {
                return memo;
            }

            public String getUrl() {
                return url;
            }

            public Object getBanner_id() {
                return banner_id;
            }

            public String getImg() {
                return img;
            }

            public int getCity() {
                return city;
            }

            public int getSort() {
                return sort;
            }

            public int getIs_show() {
                return is_show;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public Object getKeywords() {
                return keywords;
            }

            public Object getDescription() {
                return description;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public Object getIs_alone() {
                return is_alone;
            }
        }

        /**
         * Goods record whose fields are stored and returned exactly as set.
         */
        public static class GoodsEntity {
            private int id;
            private String name;
            private String img;
            /**
             * integral is an int, so it holds whole amounts only.
             */
            private int integral;
            private String memo;
            /**
             * spec and memo are free text; this class imposes no structure on them.
             */
            private String spec;
            /**
             * distribution_type is a raw int; this class attaches no meaning to its values.
             */
            private int distribution_type;
            /**
             * parent_id is a String while id is an int, so comparing the two needs a conversion by
             * the caller.
             */
            private String parent_id;

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public void setDistribution_type(int distribution_type) {
                this.distribution_type = distribution_type;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public int getIntegral() {
                return integral;
            }

            public String getMemo() {
                return memo;
            }

            public String getSpec() {
                return spec;
            }

            public int getDistribution_type() {
                return distribution_type;
            }

            public String getParent_id() {
                return parent_id;
            }
        }
    }
}
