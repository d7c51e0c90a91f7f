package com.elnomex.app.ui.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any NEW_MESSAGE broadcast reloads the list by calling the activity's onResume directly.
 */
final class NewMessageReceiver extends BroadcastReceiver {

	final SessionListActivity activity;

	NewMessageReceiver(final SessionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context,
			final Intent intent) {
		if ("NEW_MESSAGE".equals(intent.getAction())) {
			activity.onResume();
		}
	}
}
