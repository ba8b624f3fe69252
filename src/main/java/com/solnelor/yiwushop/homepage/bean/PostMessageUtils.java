package com.solnelor.yiwushop.homepage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:发表帖子存放的临时数据
 */
public class PostMessageUtils {
    //存放选择的图片
    public static List<PostMessageBean> mImageList = new ArrayList<>();
}
