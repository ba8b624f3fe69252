/*
 * Holder for city selection: each data entry has a hot city list and named groups, each group
 * holding cities with id and name.
 */
package com.solnelor.yiwushop.homepage.bean;

import java.util.List;

/**
 * 选择城市：热门城市和按首字母分组的城市
 */
public class SelectCityBean {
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
        /**
         * HotEntity and ObjEntity have the same id and name pair, so a city picked from either
         * list can be handled alike.
         */
        private List<HotEntity> hot;
        private List<ListEntity> list;

        public List<HotEntity> getHot() {
            return hot;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class HotEntity {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ListEntity {
            /**
             * The group heading, e.g. a letter such as "B"; the group's cities are in obj.
             */
            private String name;
            private List<ObjEntity> obj;

            public String getName() {
                return name;
            }

            public List<ObjEntity> getObj() {
                return obj;
            }

            public static class ObjEntity {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
