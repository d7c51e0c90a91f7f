package com.elnomex.app.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.ui.receive.SessionListActivity;

/**
 * Stores the polled unread count, refreshes Main's badge and, when the count grew, tells the
 * session list (NEW_MESSAGE) and shows a notification if push is on and within the push hours.
 */
final class CoreServiceHandler extends Handler {
	final CoreService service;

	CoreServiceHandler(CoreService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		AppContext appContext = (AppContext) service.getApplication();
		int oldCount = appContext.unreadCount;
		appContext.unreadCount = msg.arg1;
		if (appContext.getMainActivity() != null) {
			appContext.getMainActivity().updateChatBadge();
		}
		if (msg.arg1 > oldCount) {
			service.sendBroadcast(new Intent("NEW_MESSAGE"));
			if (appContext.isPushNoticeEnabled() && appContext.isInPushHours()) {
				Notification notification = AppContext.buildNotification(service, "新消息", "您有" + msg.arg1 + "条未读消息",
						"您有新消息", new Intent(service, SessionListActivity.class));
				if (appContext.getConfigBoolean("push_notice_voice")) {
					notification.defaults |= Notification.DEFAULT_SOUND;
				}
				AppContext.getNotificationManager(service).notify(1, notification);
			}
		}
	}
}
