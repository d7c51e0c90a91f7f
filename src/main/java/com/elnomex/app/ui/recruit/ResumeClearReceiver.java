package com.elnomex.app.ui.recruit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any received-applications update broadcast clears the list and reloads it from the start.
 */
final class ResumeClearReceiver extends BroadcastReceiver {
	final ReceiveFragment fragment;

	ResumeClearReceiver(ReceiveFragment fragment) {
		this.fragment = fragment;
	}

	public void onReceive(Context context, Intent intent) {
		// The intent's contents are ignored. Any broadcast this receiver gets clears the items,
		// then reloads.
		this.fragment.talentPage.getItems().clear();
		this.fragment.reloadList();
	}
}
