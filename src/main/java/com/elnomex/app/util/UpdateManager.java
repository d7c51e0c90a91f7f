/*
 * One shared instance holds a single update session in package fields that its listeners, threads
 * and handlers read directly. checkUpdate records the calling activity and version name and starts
 * UpdateCheckThread with an UpdateHandler. downloadApk starts UpdateAppService, prepares the
 * notification builder and a non-cancelable progress dialog, then runs UpdateDownloader on a new
 * thread. cancelUpdate stops a download, cancel also removes notification 5, and installApk opens
 * the saved apk.
 */
package com.elnomex.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.VersionInfo;
import com.elnomex.app.service.UpdateAppService;

import java.io.File;

/**
 * App update: checks the server's version against the app's, offers the update, downloads the
 * apk with progress in a dialog or in notification 5, then hands it to the installer.
 */
public final class UpdateManager {
	private static UpdateManager instance;

	Context context;
	boolean inBackground;
	Handler handler = new DownloadHandler(this);
	Dialog updateDialog;
	Dialog progressDialog;
	Dialog downloadDialog;
	VersionInfo versionInfo;
	String currentVersion;
	String downloadUrl;
	String content;
	boolean enforce;
	boolean downloading;
	Intent serviceIntent;
	ProgressBar progressView;
	TextView progressText;
	int progress;
	String downloadedSizeText;
	String totalSizeText;
	Notification.Builder notificationBuilder;
	Notification notification;
	PendingIntent contentIntent;
	NotificationManager notificationManager;
	String downloadDir;
	String apkPath;
	String tmpPath;
	PendingIntent pendingIntent;
	boolean cancelled;

	/**
	 * The static instance lives as long as the process, and each check replaces its context with
	 * the newest activity.
	 */
	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	/** Silent check when a main screen opens. */
	public final void init(Activity activity, boolean showMessages) {
		checkUpdate(activity, showMessages);
	}

	public final void checkUpdate(Activity activity, boolean showMessages) {
		// While a download runs, a new check is ignored, so the context and dialogs of that
		// download are not replaced.
		if (downloading) {
			return;
		}
		this.context = activity;
		this.currentVersion = ((AppContext) activity.getApplication()).getPackageInfo().versionName;
		// With showMessages false no progress dialog is shown, and progressDialog is left null.
		progressDialog = showMessages ? ProgressDialog.show(activity, null, "正在检测，请稍后...", true, true) : null;
		new UpdateCheckThread(this, new UpdateHandler(this, showMessages, activity)).start();
	}

	/**
	 * Closes the current dialog and checks again with messages shown. updateDialog must already
	 * have been built by one of the dialog methods, or this throws.
	 */
	final void checkUpdate() {
		updateDialog.dismiss();
		checkUpdate((Activity) context, true);
	}

	/**
	 * Only drops the reference; it does not close the dialog.
	 */
	final void dismissProgress() {
		progressDialog = null;
	}

	private View createDialogView(String message) {
		View view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
		((TextView) view.findViewById(R.id.update_message)).setText(message);
		return view;
	}

	final void showUpdateDialog() {
		View view = createDialogView(content);
		updateDialog = new AlertDialog.Builder(context).setTitle("发现新版本").setView(view).create();
		// A forced update cannot be closed with the back key, only through its buttons.
		updateDialog.setCancelable(!enforce);
		view.findViewById(R.id.update_ok).setOnClickListener(new DownloadClickListener(this));
		view.findViewById(R.id.update_cancel).setOnClickListener(new CancelClickListener(this));
		updateDialog.show();
	}

	/** 0: already the latest version; 1: the version could not be read, with a retry button. */
	final void showErrorDialog(int type) {
		View view = createDialogView(type == 0 ? "您当前已经是最新版本" : "无法获取版本更新信息");
		updateDialog = new AlertDialog.Builder(context).setTitle("软件版本更新").setView(view).create();
		Button ok = (Button) view.findViewById(R.id.update_ok);
		ok.setText("确定");
		ok.setOnClickListener(new DismissListener(updateDialog));
		Button retry = (Button) view.findViewById(R.id.update_cancel);
		retry.setText("重试");
		retry.setOnClickListener(new RetryClickListener(this));
		// Type 0 hides the retry button so only the OK button remains; any other type shows it.
		retry.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
		updateDialog.show();
	}

	final void downloadApk() {
		// The flags are reset first so a download after an earlier cancel does not start out
		// marked as cancelled. downloading makes checkUpdate ignore new checks until cancelUpdate
		// clears it.
		cancelled = false;
		inBackground = false;
		downloading = true;
		serviceIntent = new Intent(context, UpdateAppService.class);
		context.startService(serviceIntent);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
		contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, context.getClass()),
				PendingIntent.FLAG_IMMUTABLE);
		notificationBuilder = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle("正在下载");
		View view = createDialogView("正在下载最新版本");
		progressView = (ProgressBar) view.findViewById(R.id.update_progress);
		progressText = (TextView) view.findViewById(R.id.update_progress_text);
		progressView.setVisibility(View.VISIBLE);
		progressText.setVisibility(View.VISIBLE);
		view.findViewById(R.id.update_ok).setVisibility(View.GONE);
		View background = view.findViewById(R.id.update_background);
		background.setVisibility(View.VISIBLE);
		background.setOnClickListener(new BackgroundUpdateClickListener(this));
		Button cancel = (Button) view.findViewById(R.id.update_cancel);
		cancel.setText("取消");
		cancel.setOnClickListener(new CancelClickListener(this));
		downloadDialog = new AlertDialog.Builder(context).setTitle("正在下载").setView(view).create();
		downloadDialog.setCancelable(false);
		// Both fields now hold the same dialog, so dismissProgress clearing one still leaves
		// downloadDialog set.
		progressDialog = downloadDialog;
		downloadDialog.show();
		new Thread(new UpdateDownloader(this)).start();
	}

	/** Stops a running download and closes its dialog. */
	final void cancelUpdate() {
		cancelled = true;
		downloading = false;
		// stopService runs only once a download dialog exists; before any download, cancelling
		// only sets the flags.
		if (downloadDialog != null) {
			downloadDialog.dismiss();
			context.stopService(serviceIntent);
		}
	}

	/** A forced update that is refused closes the screen. */
	final void onUpdateCancelled() {
		if (enforce) {
			((Activity) context).finish();
		}
	}

	/** Called on exit while a background download runs. */
	public final void cancel() {
		cancelUpdate();
		// notificationManager is set only by downloadApk, so before any download there is nothing
		// to cancel.
		if (notificationManager != null) {
			notificationManager.cancel(0x05);
		}
	}

	final void installApk() {
		File apkFile = new File(apkPath);
		// A missing file is skipped with no message.
		if (!apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// ACTION_VIEW with the package-archive type opens the system installer, and
		// FLAG_ACTIVITY_NEW_TASK lets it start from a context that may not be an activity.
		intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
