package com.elnomex.app.util;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.widget.wheelview.WheelChangeListener;
import com.elnomex.app.widget.wheelview.WheelView;

/**
 * Mirror of EndHourListener: keeps the start wheel from stopping one step after the end index by
 * pushing the end wheel on one step.
 */
final class StartHourWheelListener implements WheelChangeListener {
	private final AppContext context;
	private final WheelView wheelView;

	StartHourWheelListener(AppContext appContext, WheelView endhour) {
		this.context = appContext;
		this.wheelView = endhour;
	}

	@Override
	public final void onValueChanged(int index) {
		// The start index is stored before the check, as a decimal string.
		context.setProperty("temp_push_notice_start_hour", "" + index);
		// A missing end-hour property makes valueOf throw. Example: end 5 with start moved to 6
		// scrolls the end wheel one step.
		if (index == (Integer.valueOf(context.getProperty("temp_push_notice_end_hour")) + 1)) {
			wheelView.scroll(1);
		}
	}
}
