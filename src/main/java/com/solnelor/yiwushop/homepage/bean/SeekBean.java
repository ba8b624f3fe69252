/*
 * Holder for the search page: each data entry has hot terms and the user's past searches.
 */
package com.solnelor.yiwushop.homepage.bean;

import java.util.List;

/**
 * 搜索页：热门搜索和搜索历史
 */
public class SeekBean {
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
         * Hot terms come as objects with a name, while history entries are plain strings, so each
         * list is read differently.
         */
        private List<SearchListEntity> searchList;
        private List<String> searchRecord;

        public List<SearchListEntity> getSearchList() {
            return searchList;
        }

        public List<String> getSearchRecord() {
            return searchRecord;
        }

        public static class SearchListEntity {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
