/*
 * Static helpers for the video player: format milliseconds as a clock string, show or hide the
 * buffering image, and map an error type to a message.
 */
package com.solnelor.video;

import android.view.View;
import android.widget.ImageView;

/**
 * 视频播放的小工具：时间显示、缓冲图、错误提示
 */
public class Utils {

    /**
     * 毫秒转成 时:分:秒，例如 61000 为 "00:01:01"
     */
    public static String getShowTime(long ms) {
        // Integer division drops the sub-second part, so 3723999 ms becomes 3723 seconds.
        long seconds = ms / 1000;
        // 3723 s gives 1 h, 2 min and 3 s, printed as "01:02:03"; hours are not wrapped, so 100
        // hours prints "100:00:00".
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * 缓冲中显示加载图，缓冲结束隐藏
     */
    public static void setBufferVisibility(ImageView imageView, boolean visible) {
        // GONE rather than INVISIBLE, so the hidden image takes no layout space.
        imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 播放器错误类型对应的提示，1 为没有视频地址（和 VideoActivity 没有 path 时的提示一样）
     */
    public static String getErrMsg(int errType) {
        switch (errType) {
            case 1:
                return "资源不存在";
            default:
                return "视频播放出错";
        }
    }
}
