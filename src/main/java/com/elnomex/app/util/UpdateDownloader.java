/*
 * Downloads the update APK named by the shared updater's versionInfo into a .tmp file in the
 * external-storage update folder, then renames it to .apk when the stream ends; an existing .apk
 * is installed at once instead. Progress, sizes and the install PendingIntent go into updater
 * fields and are announced by empty messages to updater.handler: 0 no path, 1 progress, 2 done, 4
 * I/O error.
 */
package com.elnomex.app.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

final class UpdateDownloader implements Runnable {

	UpdateDownloader(final UpdateManager updater) {
		super();
		this.updater = updater;
	}

	final UpdateManager updater;

	@Override
	public final void run() {
		try {
			// With no versionInfo nothing happens and no message is sent.
			if (null != updater.versionInfo){
				String apkName = "RecruiterApp_" + updater.versionInfo.getVersionCode() + ".apk";
				String tmpApk = "RecruiterApp_" + updater.versionInfo.getVersionCode() + ".tmp";
				// 判断是否挂载了SD卡
				String storageState = Environment.getExternalStorageState();
				// When storage is not mounted, apkPath and tmpPath keep the values the updater
				// already held.
				if (storageState.equals(Environment.MEDIA_MOUNTED)) {
					updater.downloadDir = Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/recruiter/Update/";
					File file = new File(updater.downloadDir);
					if (!file.exists()) {
						file.mkdirs();
					}
					updater.apkPath = updater.downloadDir + apkName;
					updater.tmpPath = updater.downloadDir + tmpApk;
				}

				if (updater.apkPath == null || updater.apkPath == "") {
					updater.handler.sendEmptyMessage(0);
				} else {
					// If an .apk for this version code exists, it is reused: the dialog closes on
					// the UI thread, which requires updater.context to be an Activity, and the
					// install starts without downloading.
					File apkFile = new File(updater.apkPath);

					// 是否已下载更新文件
					if (apkFile.exists()) {
						((Activity) updater.context).runOnUiThread(new DismissDialogTask(this));
						updater.context.stopService(updater.serviceIntent);
						updater.downloading = false;
						updater.installApk();
					} else {
						File tmpFile = new File(updater.tmpPath);
						FileOutputStream fos = new FileOutputStream(tmpFile);

						URL url = new URL(updater.downloadUrl);
						HttpURLConnection conn = (HttpURLConnection) url
								.openConnection();
						conn.connect();
						int length = conn.getContentLength();
						InputStream ins = conn.getInputStream();

						int count = 0;
						int numread = 0;
						byte buffer[] = new byte[1024];
						int oldNotifyProgress = 0;
						DecimalFormat df = new DecimalFormat("0.00");
						// Sizes show in megabytes with two decimals: e.g. 3,145,728 bytes show as
						// 3.00MB, and after 1,572,864 bytes progress is (int)(0.5 * 100) = 50.
						updater.totalSizeText = df.format(length / 1024f / 1024f)
								+ "MB";
						do {
							numread = ins.read(buffer);
							// The last read returns -1, which max keeps out of count.
							count += Math.max(numread, 0);
							updater.downloadedSizeText = df.format(count / 1024f / 1024f)
									+ "MB";

							// 计算进度条位置
							updater.progress = (int) (((float) count / length) * 100);
							// In background mode a progress message goes out only on a new
							// multiple of ten, such as 10 then 20; in the foreground every buffer
							// read sends one.
							if (updater.inBackground) {
								if (updater.progress % 10 == 0
										&& oldNotifyProgress != updater.progress) {
									oldNotifyProgress = updater.progress;
									updater.handler.sendEmptyMessage(1);
								}
							} else {
								// 更新进度
								updater.handler.sendEmptyMessage(1);
							}
							
							// The last read's progress message has already been sent; if the
							// rename fails, the loop ends with no further message.
							if (numread <= 0) {
								// 下载完成 -
								// 重命名.新建APK.tmp文件成最新版本的apk文件
								if (tmpFile.renameTo(apkFile)) {
									// 更新apk下载完成 - 准备安装页的PendingIntent
									File apk = new File(updater.apkPath);
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.setDataAndType(
											Uri.parse("file://" + apk.toString()),
											"application/vnd.android.package-archive");
									updater.pendingIntent = PendingIntent.getActivity(
											updater.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
									updater.handler.sendEmptyMessage(2);
								}
								break;
							}
							fos.write(buffer, 0, numread);
						} while (!updater.cancelled); // 取消后停止下载
						fos.close();
						ins.close();
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			updater.handler.sendEmptyMessage(4);
		} catch (IOException e) {
			e.printStackTrace();
			updater.handler.sendEmptyMessage(4);
		}
	}

}
