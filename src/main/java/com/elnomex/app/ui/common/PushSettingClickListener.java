/*
 * Opens the push-notification time dialog, starting it at the saved start and end hours.
 */
package com.elnomex.app.ui.common;

import android.app.Dialog;
import android.view.View;

import com.elnomex.app.util.Dialogs;

final class PushSettingClickListener implements View.OnClickListener {
	
	final PushSettingActivity activity;
	PushSettingClickListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Both preferences must hold decimal integer strings; a missing or non-numeric value makes
		// Integer.valueOf throw NumberFormatException before the dialog is built.
		int startTime =Integer.valueOf(activity.preferences.getProperty("push_notice_start_hour")).intValue();
		int endTime =Integer.valueOf(activity.preferences.getProperty("push_notice_end_hour")).intValue();
		// timeText is passed in so the dialog can write the chosen range back to the screen.
		Dialog timeDlg=Dialogs.createStartEndTimeDialog(activity, activity.timeText,startTime,endTime);
		timeDlg.show();
	}
}
