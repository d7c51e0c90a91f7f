package com.elnomex.app.ui.receive;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnomex.app.model.ChatSessionPage;
import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

/**
 * Gets session page results. Code 1 appends a page, 2 replaces all data after a refresh, and -1
 * and -2 are errors.
 */
final class SessionPageHandler extends Handler {

	final SessionListActivity activity;

	SessionPageHandler(final SessionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			final ChatSessionPage pageData = (ChatSessionPage) msg.obj;
			// A short page means the end of the list. Only a full page of exactly ten lets more
			// load.
			if (pageData.size() < 10) {
				activity.sessionListView.showNoMore();
			} else if (pageData.size() == 10) {
				activity.sessionListView.showLoadMore();
			}
			// An empty list takes the fetched page object itself instead of copying its items.
			if (activity.sessionData.getSessions().size() > 0) {
				activity.sessionData.getSessions().addAll(pageData.getSessions());
			} else {
				activity.sessionData = pageData;
			}
			activity.sessionAdapter.setSessionList(activity.sessionData);
			activity.sessionAdapter.notifyDataSetChanged();

			if (activity.sessionData.size() == 0) {
				activity.loadingView.showMessage("您还没有会话");
			} else {
				activity.loadingView.hide();
			}
		} else if (msg.what == 2) {
			activity.sessionData = (ChatSessionPage) msg.obj;
			activity.sessionAdapter.setSessionList(activity.sessionData);
			activity.sessionAdapter.notifyDataSetChanged();
			// The success toast only appears if a delete opened the dialog, so a plain refresh
			// shows nothing.
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
				Navigator.showToast((Context) activity, "删除成功");
			}
		} else if (msg.what == -1) {
			activity.sessionListView.showLoadMore();
			activity.loadingView.showMessage("" + msg.obj);
		} else if (msg.what == -2) {
			activity.sessionListView.showLoadMore();
			activity.loadingView.showAccountError(activity, (AppException) msg.obj);
		}
	}
}
