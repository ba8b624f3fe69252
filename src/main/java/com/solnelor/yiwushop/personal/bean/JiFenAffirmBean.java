/*
 * The reply for confirming a points exchange. data is a list, and each element holds goods_info
 * with an image, a name and the integral cost as an int. Each element also holds the chosen spec
 * as one string and an address with an int id, the recipient's name and mobile, province, city,
 * area and detail. Only getters exist, so every value comes from the parsed JSON. A missing nested
 * object makes its getter return null. An address object can be present but empty, which is why
 * username is what shows whether there is an address.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

/**
 * 积分兑换确认：商品、所选规格和收货地址（data 是数组；没有地址时 address 的 username 为空）
 */
public class JiFenAffirmBean {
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
        private GoodsInfoEntity goods_info;
        private String spec;
        /**
         * Nested object: when the reply omits it, getAddress returns null. When the object is
         * present but has no address, its username is empty.
         */
        private AddressEntity address;

        public GoodsInfoEntity getGoods_info() {
            return goods_info;
        }

        public String getSpec() {
            return spec;
        }

        public AddressEntity getAddress() {
            return address;
        }

        public static class GoodsInfoEntity {
            private String img;
            private String name;
            /**
             * integral is an int, so a missing key reads as 0 rather than null.
             */
            private int integral;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public int getIntegral() {
                return integral;
            }
        }

        public static class AddressEntity {
            /**
             * The address id is an int, so it reads 0 when the key is missing.
             */
            private int id;
            private String username;
            private String mobile;
            private String province;
            private String city;
            private String area;
            private String detail;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
