/*
 * Starts an installer download through the system DownloadManager and tells the user with a toast;
 * the transfer then runs in the system service, not in this method.
 */
package com.solnelor.yiwushop.personal.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.solnelor.yiwushop.solnelor.tools.AhTost;

/**
 * 用系统下载管理器下载新版本安装包
 */
public class UpdateUtils {

    public static void doloadAPK(String url, Activity activity) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("义乌商城");
        request.setDescription("正在下载新版本");
        // Keeps the notification shown while downloading and after the download finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves under the app's own external files directory, in its Downloads folder, with a
        // fixed file name.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "yiwushop.apk");
        manager.enqueue(request);
        AhTost.toast(activity, "正在下载新版本");
    }
}
