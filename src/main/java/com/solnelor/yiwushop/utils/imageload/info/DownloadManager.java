/*
 * Builds the platform download manager directly from a ContentResolver and a package name rather
 * than from a real Context, then forwards enqueue, query and the all-downloads flag to it. Request
 * and Query are thin subclasses, so callers use this class's types throughout.
 */
package com.solnelor.yiwushop.utils.imageload.info;

import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;

/**
 * 图片下载：用应用的 ContentResolver 和包名交给系统的 android.app.DownloadManager 去下载和查询
 */
public class DownloadManager {
    private final android.app.DownloadManager mManager;

    public DownloadManager(final ContentResolver resolver, final String packageName) {
        // 系统的 DownloadManager 只从 Context 取这三样
        mManager = new android.app.DownloadManager(new ContextWrapper(null) {
            @Override
            public ContentResolver getContentResolver() {
                return resolver;
            }

            @Override
            public String getPackageName() {
                return packageName;
            }

            @Override
            public ApplicationInfo getApplicationInfo() {
                // A fresh, empty ApplicationInfo is returned on every call.
                return new ApplicationInfo();
            }
        });
    }

    public void setAccessAllDownloads(boolean accessAllDownloads) {
        mManager.setAccessAllDownloads(accessAllDownloads);
    }

    public long enqueue(Request request) {
        // Returns the id the platform gives the new download, which a Query can use later.
        return mManager.enqueue(request);
    }

    public Cursor query(Query query) {
        // The returned Cursor belongs to the caller, who must close it.
        return mManager.query(query);
    }

    /**
     * 一个下载请求：标题、描述和保存位置沿用系统 Request 的设置方法
     */
    public static class Request extends android.app.DownloadManager.Request {
        public Request(Uri uri) {
            super(uri);
        }
    }

    /**
     * 下载查询
     */
    public static class Query extends android.app.DownloadManager.Query {
        @Override
        public Query setOnlyIncludeVisibleInDownloadsUi(boolean value) {
            super.setOnlyIncludeVisibleInDownloadsUi(value);
            return this;
        }
    }
}
