/*
 * The region tree used for province, city and area selection. data is a list whose entries each
 * hold a list of provinces. Each province has an int id, a name and its cities, and each city has
 * its areas, and each area has only an id and a name. Reaching one area means indexing three
 * nested lists below data's own list. Any level may be null if the reply leaves it out, and a
 * missing id reads as 0.
 */
package com.solnelor.yiwushop.personal.bean;

import java.util.List;

/**
 * 省市区三级联动的数据
 */
public class AreoBean {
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
         * Provinces sit one level below data, inside this list, not in data itself.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /** 省 */
        public static class ListEntity {
            private int id;
            private String name;
            private List<CityEntity> city;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<CityEntity> getCity() {
                return city;
            }

            /** 市 */
            public static class CityEntity {
                private int id;
                private String name;
                /**
                 * Areas hang under each city rather than in a flat list, so they are found by
                 * going through the city.
                 */
                private List<AreaEntity> area;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<AreaEntity> getArea() {
                    return area;
                }

                /** 区 */
                public static class AreaEntity {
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
}
