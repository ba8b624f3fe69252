/*
 * Process-wide mutable statics, each boolean flag paired with an int id, readable and writable
 * from any class.
 */
package com.solnelor.yiwushop.solnelor.adapter;

public class YesOrNoLoadingOnstart {
    //是否请求首页
    public static boolean INDEX = false;
    public static int INDEX_ID = 0;

    //是否请求通讯直播
    public static boolean FLASH_INDEX = false;
    public static int FLASH_INDEX_ID = 0;
}
