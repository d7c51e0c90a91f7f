/*
 * Keeps temp_push_notice_end_hour in step with the end wheel of the hour range picker and nudges
 * the start wheel when the two meet.
 */
package com.elnomex.app.util;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.widget.wheelview.WheelChangeListener;
import com.elnomex.app.widget.wheelview.WheelView;

final class EndHourListener implements WheelChangeListener {
	private final AppContext context;
	private final WheelView wheelView;

	EndHourListener(AppContext appContext, WheelView starthour) {
		this.context = appContext;
		this.wheelView = starthour;
	}

	@Override
	public final void onValueChanged(int index) {
		context.setProperty("temp_push_notice_end_hour", "" + index);
		// For example, with start index 8, moving the end wheel to 7 calls scroll(-1) on the start
		// wheel.
		if (index == (Integer.valueOf(context.getProperty("temp_push_notice_start_hour")) - 1)) {
			wheelView.scroll(-1);
		}
	}
}
