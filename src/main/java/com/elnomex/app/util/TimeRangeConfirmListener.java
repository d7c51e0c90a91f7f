/*
 * Saves the hour range picked in the notification time dialog. It reads the temporary indexes the
 * wheel listeners kept, writes push_notice_start_hour and push_notice_end_hour, shows the range on
 * the text view and closes the dialog.
 */
package com.elnomex.app.util;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elnomex.app.company.AppContext;

final class TimeRangeConfirmListener implements View.OnClickListener {
	private final AppContext context;
	private final TextView view;
	private final String[] startHours;
	private final String[] endHours;
	private final Dialog dialog;

	TimeRangeConfirmListener(AppContext appContext, TextView view, String[] startHours, String[] endHours, Dialog dialog) {
		this.context = appContext;
		this.view = view;
		this.startHours = startHours;
		this.endHours = endHours;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Integer.valueOf throws NumberFormatException if either property is missing or
		// non-numeric; createStartEndTimeDialog seeds both.
		int changedStartHour = Integer.valueOf(context.getProperty("temp_push_notice_start_hour"));
		int changedEndHour = Integer.valueOf(context.getProperty("temp_push_notice_end_hour"));
		// An end before the start is saved as the hours between them. For example, start 20 and
		// end 6 are stored as 7 and 19 and shown as startHours[7] - endHours[19].
		if (changedEndHour < changedStartHour) {
			context.setProperty("push_notice_start_hour", "" + (changedEndHour + 1));
			context.setProperty("push_notice_end_hour", "" + (changedStartHour - 1));
			view.setText(startHours[changedEndHour + 1] + " - " + endHours[changedStartHour - 1]);
		} else {
			context.setProperty("push_notice_start_hour", "" + changedStartHour);
			context.setProperty("push_notice_end_hour", "" + changedEndHour);
			view.setText(startHours[changedStartHour] + " - " + endHours[changedEndHour]);
		}
		dialog.dismiss();
	}
}
