/*
 * Holder for a two-level category tree: each top-level entry has an id, a name and a list of
 * children, and each child carries a name, an image and parent_id.
 */
package com.solnelor.yiwushop.homepage.bean;

import java.util.List;

/**
 * 分类：一级分类及其子分类
 */
public class ClassifyBean {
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
         * The top-level categories sit inside data's list, so reading them takes two steps: an
         * entry of getData(), then getList().
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private int id;
            private String name;
            private List<ChildrenEntity> children;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenEntity> getChildren() {
                return children;
            }

            public static class ChildrenEntity {
                private String name;
                private String img;
                /**
                 * Points back at a top-level id (ListEntity.getId()); children have no id of their
                 * own, and nothing here checks the two agree.
                 */
                private int parent_id;

                public String getName() {
                    return name;
                }

                public String getImg() {
                    return img;
                }

                public int getParent_id() {
                    return parent_id;
                }
            }
        }
    }
}
