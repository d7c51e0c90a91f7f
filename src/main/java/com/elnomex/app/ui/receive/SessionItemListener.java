package com.elnomex.app.ui.receive;

import android.app.AlertDialog;
import android.content.Intent;

import com.example.facedemo.ChatActivity;
import com.elnomex.app.model.ChatSession;
import com.elnomex.app.widget.CustomListListener;

final class SessionItemListener implements CustomListListener {

	final SessionListActivity activity;

	SessionItemListener(final SessionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final int position) {
		ChatSession session = activity.sessionAdapter.getSessionList()
				.getSession(position);
		activity.appContext.unreadCount = activity.appContext.unreadCount
				- session.getNewCount();
		session.setNewCount(0);
		if (activity.appContext.getMainActivity() != null) {
			activity.appContext.getMainActivity().updateChatBadge();
		}
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("resumeName", session.getPersonName());
		intent.putExtra("sessionNo", session.getSessionNo());
		intent.putExtra("talentNo", session.getTalentNo());
		activity.startActivity(intent);
	}

	@Override
	public final void onLoadStart() {
		// Works out the next page number from the rows loaded so far. For example 20 rows gives
		// page 3.
		activity.loadSessions(10, activity.sessionData.size() / 10 + 1, false);
	}

	@Override
	public final void onItemLongClick(final int position) {
		// Asks for confirmation before deleting. The session number is taken now, before the
		// dialog opens.
		activity.selectedPosition = position;
		String sessionNo = activity.sessionAdapter.getSessionList().getSession(
				position).getSessionNo();
		new AlertDialog.Builder(activity.context).setTitle("确定删除吗")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定删除", new DeleteDialogClickListener(this, sessionNo))
				.setNegativeButton("取消", null).show();
	}

}
