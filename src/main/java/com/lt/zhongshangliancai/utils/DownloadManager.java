/*
 * Asks the user whether to fetch a new install package and, on confirmation, queues it with the
 * system download service, which saves it under public Downloads and reports progress and
 * completion in a notification. The class shares its name with android.app.DownloadManager, so the
 * system type is written fully qualified.
 */
package com.lt.zhongshangliancai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * Offers the new app version and hands the download to the system download manager, which
 * shows its progress and the finished file in the notification bar.
 */
public class DownloadManager {

    public static void showDownloadDialog(final Activity activity, final String url, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("是否下载最新版本安装包？")
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        download(activity, url);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void download(Context context, String url) {
        // An empty URL stops here with a toast, and nothing is queued.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("下载地址无效");
            return;
        }
        Uri uri = Uri.parse(url);
        String fileName = uri.getLastPathSegment();
        // The URL's last path segment is kept only if it ends in ".apk": a path ending "shop.apk"
        // saves as shop.apk, while one ending "download" saves as update.apk.
        if (TextUtils.isEmpty(fileName) || !fileName.endsWith(".apk")) {
            fileName = "update.apk";
        }
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(uri);
        request.setTitle(fileName);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        android.app.DownloadManager manager =
                (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // getSystemService may return null, and then the user sees a failure toast.
        if (manager == null) {
            ToastUtils.showShort("下载失败");
            return;
        }
        manager.enqueue(request);
        ToastUtils.showShort("开始下载，可在通知栏查看进度");
    }
}
