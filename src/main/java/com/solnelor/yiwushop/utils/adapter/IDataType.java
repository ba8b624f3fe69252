/*
 * Integer view-type codes for lists: three status codes (loading, load error, no more data) and
 * two list content codes.
 */
package com.solnelor.yiwushop.utils.adapter;

public interface IDataType {
    public static final int TYPE_LOADING = 3;
    public static final int TYPE_LOADERROR = 4;
    public static final int TYPE_NOMORE = 5;
    public static final int TYPE_ADDRESS_LIST = 0;
    public static final int TYPE_DEFAULT_LIST = 1;
}
