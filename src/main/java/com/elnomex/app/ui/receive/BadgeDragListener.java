package com.elnomex.app.ui.receive;

import android.view.View;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.ChatSession;
import com.elnomex.app.widget.SnotListener;

/**
 * Reacts to the badge drag ending. onReset marks the session read; onDismiss puts the badge back.
 */
final class BadgeDragListener implements SnotListener {

	final SessionListActivity activity;
	private final int position;

	BadgeDragListener(final SessionListActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onReset() {
		ChatSession session = activity.sessionAdapter.getSessionList()
				.getSession(position);
		// The session's new count is subtracted from the app-wide total before it is zeroed, so
		// swapping the two steps would subtract nothing.
		activity.appContext.unreadCount = activity.appContext.unreadCount
				- session.getNewCount();
		session.setNewCount(0);
		// The main activity may not exist, and its badge is refreshed only when it does.
		if (activity.appContext.getMainActivity() != null) {
			activity.appContext.getMainActivity().updateChatBadge();
		}
		// If the server update fails, the error is only logged and the badge is still disabled.
		AppContext.executor.submit(new SessionReadTask(activity, session.getSessionNo()));
		activity.selectedItemView.setEnabled(false);
		activity.draggingBadge = false;
	}

	@Override
	public final void onDismiss() {
		activity.draggingBadge = false;
		activity.selectedItemView.setVisibility(View.VISIBLE);
	}

}
