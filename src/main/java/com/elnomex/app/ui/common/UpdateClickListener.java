/*
 * Manual "check for update" button: it records a user-triggered update event with StatService,
 * then asks the UpdateManager singleton to check for an update, passing true.
 */
package com.elnomex.app.ui.common;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.elnomex.app.util.UpdateManager;

final class UpdateClickListener implements View.OnClickListener {
	final  About activity;
	UpdateClickListener(About activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		StatService.onEvent(activity,
				"updateByUser", "用户手动更新");
		UpdateManager.getInstance().checkUpdate(activity, true);
	}

}
