/*
 * Turns download status messages into UI changes for an UpdateManager, reading and writing its
 * fields directly on the thread that created this Handler. The sender updates owner.progress and
 * the size texts before posting what 1. The codes are: 0 storage unavailable, 1 progress, 2
 * finished then install, 3 dialog closed with the download left running, and 4 failed. The in-app
 * dialog is used while inBackground is false; otherwise a notification under the fixed id 0x05
 * shows progress and results.
 */
package com.elnomex.app.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DownloadHandler extends Handler {
    /**
     * All UpdateManager fields used below must be set before the first message arrives, and
     * notificationBuilder must exist whenever inBackground is true.
     */
    final UpdateManager owner;

    DownloadHandler(final UpdateManager updateManager) {
        super();
        this.owner = updateManager;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                owner.progressDialog.dismiss();
                owner.downloading = false;
                owner.context.stopService(owner.serviceIntent);
                Toast.makeText(owner.context, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
                break;
            case 1:
                if (!owner.inBackground) {
                    owner.progressView.setProgress(owner.progress);
                    owner.progressText.setText(owner.downloadedSizeText + "/" + owner.totalSizeText);
                } else {

                    owner.notificationBuilder.setContentText(owner.downloadedSizeText + "/" + owner.totalSizeText);
                    // Max is 100, so owner.progress is a percentage: a value of 40 fills 40% of
                    // the bar.
                    owner.notificationBuilder.setProgress(100, owner.progress, false);
                    owner.notificationBuilder.setContentTitle("正在下载");
                    owner.notification = owner.notificationBuilder.build();
                    owner.notification.contentIntent = owner.contentIntent;
                    // Reusing id 0x05 replaces the earlier notification instead of adding another.
                    owner.notificationManager.notify(0x05, owner.notification);
                }
                break;
            case 2:
                owner.progressDialog.dismiss();

                if (owner.inBackground) {
                    // A max and progress of 0 remove the bar from the notification.
                    owner.notificationBuilder.setProgress(0, 0, false);
                    owner.notificationBuilder.setContentTitle("下载完成!");
                    owner.notificationBuilder.setAutoCancel(true);
                    owner.notification = owner.notificationBuilder.build();
                    // Tapping the finished notification fires pendingIntent, not the contentIntent
                    // used while downloading.
                    owner.notification.contentIntent = owner.pendingIntent;
                    owner.notificationManager.notify(0x05, owner.notification);
                }

                owner.downloading = false;
                owner.context.stopService(owner.serviceIntent);
                owner.installApk();
                break;
            // Unlike cases 0, 2 and 4, this case leaves downloading set and the service running,
            // so the download goes on after the dialog closes.
            case 3:
                owner.progressDialog.dismiss();
                if (owner.inBackground) {
                    owner.notificationBuilder.setProgress(0, 0, false);
                    owner.notificationBuilder.setContentTitle("准备后台更新!");
                    owner.notificationBuilder.setAutoCancel(true);
                    owner.notification = owner.notificationBuilder.build();
                    owner.notification.contentIntent = owner.contentIntent;
                    if (owner.notificationManager != null) {
                        owner.notificationManager.notify(0x05, owner.notification);
                    }
                }
                break;
            case 4:
                if (owner.inBackground) {
                    owner.notificationBuilder.setProgress(0, 0, false);
                    owner.notificationBuilder.setContentTitle("下载失败!");
                    owner.notificationBuilder.setAutoCancel(true);
                    owner.notification = owner.notificationBuilder.build();
                    owner.notification.contentIntent = owner.contentIntent;
                    owner.notificationManager.notify(0x05, owner.notification);
                }
                owner.downloading = false;
                owner.context.stopService(owner.serviceIntent);
                break;
            default:
                break;
        }
    }
}
