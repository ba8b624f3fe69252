/*
 * Holds the Glide image cache size and cache folder name as constants.
 */
package com.solnelor.yiwushop.personal.utils.glideutils;

public class GlideCatchConfig {
   public static final int GLIDE_CATCH_SIZE=150000000;//缓存大小
   public static final String GLIDE_CATCH_DIR="image_catch";//缓存文件名
}
