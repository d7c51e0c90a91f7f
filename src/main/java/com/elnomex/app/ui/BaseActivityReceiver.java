/*
 * Broadcast receiver that keeps the BaseActivity it was built with; its onReceive ignores every
 * intent it is given.
 */
package com.elnomex.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BaseActivityReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	BaseActivityReceiver(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
	}
}
