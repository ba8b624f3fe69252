/*
 * Holds the parsed response for a goods item's spec variants, with no logic of its own. The
 * response has status, a success flag, a message and a list of DataEntity rows. Each row carries
 * ids, a spec description string, two stock counts, two prices and a spec hash. Field names keep
 * the snake_case keys of the sample response. A maintainer should not rename them without checking
 * how the JSON is mapped.
 */
package com.solnelor.yiwushop.shop.bean;

import java.util.List;

public class GetGuiGeBean {

    /**
     * data : [{"id":153,"goods_id":70,"products_no":"0","spec_array":"颜色：黑色、规格：1/2[120-135斤]","store_num":850,"true_num":1000,"market_price":4296,"sell_price":"4096","spec_md5":"7dc7ba9edc12f0de2efb6558ab8c0958"},{"id":145,"goods_id":70,"products_no":"0","spec_array":"颜色：黑色、规格：1/3[121-138斤]","store_num":999,"true_num":1000,"market_price":3996,"sell_price":"3896","spec_md5":"20b4a95f5dd2fdf0cfaf54c0b8e1957d"},{"id":149,"goods_id":70,"products_no":"0","spec_array":"颜色：白色、规格：1/2[118-132斤]","store_num":1000,"true_num":1000,"market_price":4296,"sell_price":"4096","spec_md5":"f3f2c87228aca3c7ca80144c013287ed"},{"id":150,"goods_id":70,"products_no":"0","spec_array":"颜色：白色、规格：1/3[120-137斤]","store_num":1997,"true_num":2000,"market_price":3996,"sell_price":"3896","spec_md5":"7b9a0252349ab4c5a8f96ed051c54e4f"}]
     * status : 1
     * success : true
     * msg :
     */

    private String status;
    /**
     * The success flag is a boolean, kept apart from status, which is a String ("1" in the
     * sample).
     */
    private boolean success;
    private String msg;
    /**
     * id : 153
     * goods_id : 70
     * products_no : 0
     * spec_array : 颜色：黑色、规格：1/2[120-135斤]
     * store_num : 850
     * true_num : 1000
     * market_price : 4296.0
     * sell_price : 4096
     * spec_md5 : 7dc7ba9edc12f0de2efb6558ab8c0958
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
     * Each DataEntity is one spec combination of the goods. Its spec_array is a single display
     * string such as "颜色：黑色、规格：1/2[120-135斤]", not a list.
     */
    public static class DataEntity {
        private int id;
        private int goods_id;
        /**
         * products_no is kept as a String even though the sample value is "0".
         */
        private String products_no;
        private String spec_array;
        private int store_num;
        private int true_num;
        /**
         * The two prices have different types. In the sample, market_price arrives as the number
         * 4296 and is stored as a double. sell_price arrives as the quoted "4096" and stays a
         * String, so a caller must parse it before comparing it with market_price.
         */
        private double market_price;
        private String sell_price;
        /**
         * spec_md5 is stored as an opaque String and is never checked here.
         */
        private String spec_md5;

        public void setId(int id) {
            this.id = id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setProducts_no(String products_no) {
            this.products_no = products_no;
        }

        public void setSpec_array(String spec_array) {
            this.spec_array = spec_array;
        }

        public void setStore_num(int store_num) {
            this.store_num = store_num;
        }

        public void setTrue_num(int true_num) {
            this.true_num = true_num;
        }

        public void setMarket_price(double market_price) {
            this.market_price = market_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public void setSpec_md5(String spec_md5) {
            this.spec_md5 = spec_md5;
        }

        public int getId() {
            return id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getProducts_no() {
            return products_no;
        }

        public String getSpec_array() {
            return spec_array;
        }

        public int getStore_num() {
            return store_num;
        }

        public int getTrue_num() {
            return true_num;
        }

        public double getMarket_price() {
            return market_price;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getSpec_md5() {
            return spec_md5;
        }
    }
}
