/*
 * Holds a goods detail response as a tree of plain getter/setter classes. The response has status,
 * a success flag, a message and a list of DataEntity. Each DataEntity holds the goods info, an
 * image list, a list of related goods and an int shoucang value. Every class in the tree
 * implements Serializable, so the whole object graph can go through Java serialization, for
 * example in an Android Bundle.
 */
package com.solnelor.yiwushop.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable only works if every nested type reachable from here is also Serializable. A field
 * of a non-Serializable type that is not null makes serialization throw NotSerializableException.
 */
public class GoodsDetailsBean implements Serializable{

    private String status;
    private boolean success;
    private String msg;

    /**
     * data is a list, so callers pick an entry, typically index 0, before reading info or images.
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

    /**
     * DataEntity groups the goods info with its images and related goods. Each part is null if the
     * response left it out.
     */
    public static class DataEntity implements Serializable{

        private InfoEntity info;
        private List<ImgEntity> img;
        private List<ListGoodsEntity> list_goods;
        /**
         * shoucang is an int, and if never set it reads as 0.
         */
        private int shoucang;

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public void setShoucang(int shoucang) {
            this.shoucang = shoucang;
        }

        public void setImg(List<ImgEntity> img) {
            this.img = img;
        }

        public void setList_goods(List<ListGoodsEntity> list_goods) {
            this.list_goods = list_goods;
        }

        public InfoEntity getInfo() {
            return info;
        }

        public int getShoucang() {
            return shoucang;
        }

        public List<ImgEntity> getImg() {
            return img;
        }

        public List<ListGoodsEntity> getList_goods() {
            return list_goods;
        }

        /**
         * InfoEntity has a spec_array that is a list of SpecArrayEntity. ListGoodsEntity uses the
         * same key name for a plain String, so the two cannot share code.
         */
        public static class InfoEntity implements Serializable{
            private int id;
            private String name;
            private String memo;
            /**
             * sell_price is a String here too, so a caller must parse it before any arithmetic.
             */
            private String sell_price;
            private String associated;
            /**
             * store_num and pre_num are Java ints that default to 0. An unset count therefore
             * looks the same as a real zero.
             */
            private int store_num;
            private int pre_num;
            private List<SpecArrayEntity> spec_array;

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setSell_price(String sell_price) {
                this.sell_price = sell_price;
            }

            public void setAssociated(String associated) {
                this.associated = associated;
            }

            public void setStore_num(int store_num) {
                this.store_num = store_num;
            }

            public void setPre_num(int pre_num) {
                this.pre_num = pre_num;
            }

            public void setSpec_array(List<SpecArrayEntity> spec_array) {
                this.spec_array = spec_array;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMemo() {
                return memo;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getAssociated() {
                return associated;
            }

            public int getStore_num() {
                return store_num;
            }

            public int getPre_num() {
                return pre_num;
            }

            public List<SpecArrayEntity> getSpec_array() {
                return spec_array;
            }

            /**
             * SpecArrayEntity is one spec dimension. In the sample, name "颜色" with value "白色、黑色"
             * packs two choices into one string separated by "、", so a caller must split value to
             * list the options.
             */
            public static class SpecArrayEntity implements Serializable{
                /**
                 * id : 2
                 * value : 白色、黑色
                 * type : 1
                 * name : 颜色
                 */

                private String id;
                /**
                 * value holds all choices of this dimension as one joined string.
                 */
                private String value;
                /**
                 * id and type are Strings even though the sample shows numbers (2 and 1), so
                 * comparisons must be made as strings or after parsing.
                 */
                private String type;
                private String name;

                public void setId(String id) {
                    this.id = id;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getId() {
                    return id;
                }

                public String getValue() {
                    return value;
                }

                public String getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * ImgEntity holds three image strings per entry, one each for image, list_img and
         * small_img. Any of them can be null if not sent.
         */
        public static class ImgEntity implements Serializable{

            private String image;
            private String list_img;
            private String small_img;

            public void setImage(String image) {
                this.image = image;
            }

            public void setList_img(String list_img) {
                this.list_img = list_img;
            }

            public void setSmall_img(String small_img) {
                this.small_img = small_img;
            }

            public String getImage() {
                return image;
            }

            public String getList_img() {
                return list_img;
            }

            public String getSmall_img() {
                return small_img;
            }
        }

        /**
         * ListGoodsEntity is a related goods entry. Its spec_array is a flat String, unlike the
         * list in InfoEntity.
         */
        public static class ListGoodsEntity implements Serializable{

            private int id;
            private String name;
            private String sell_price;
            private String spec_array;
            /**
             * list_img is the only image field on a related goods entry.
             */
            private String list_img;

            public void setId(int id) {
                this.id = id;
            }

            public void setList_img(String list_img) {
                this.list_img = list_img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSell_price(String sell_price) {
                this.sell_price = sell_price;
            }

            public void setSpec_array(String spec_array) {
                this.spec_array = spec_array;
            }

            public int getId() {
                return id;
            }

            public String getList_img() {
                return list_img;
            }

            public String getName() {
                return name;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getSpec_array() {
                return spec_array;
            }
        }
    }
}
