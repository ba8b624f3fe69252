package com.solnelor.yiwushop.utils.tools;

/**
 * 首页免责声明（首页只声明了这个字段，尚未使用）
 */
public class HomeMianZeShengMing {
}
