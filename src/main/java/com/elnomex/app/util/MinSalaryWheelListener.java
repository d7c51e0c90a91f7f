/*
 * Each wheel move writes bounds[index] to the property accurate_salary_1 at once;
 * SalaryConfirmClickListener reads it when the dialog is confirmed. The two wheel views passed in
 * are not kept.
 */
package com.elnomex.app.util;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.widget.wheelview.WheelChangeListener;
import com.elnomex.app.widget.wheelview.WheelView;

/**
 * Stores the lower salary bound picked on the left wheel.
 */
final class MinSalaryWheelListener implements WheelChangeListener {
	private final AppContext context;
	private final String[] bounds;

	MinSalaryWheelListener(AppContext appContext, String[] bounds, WheelView minWheel, WheelView maxWheel) {
		this.context = appContext;
		this.bounds = bounds;
	}

	@Override
	public final void onValueChanged(int index) {
		context.setProperty("accurate_salary_1", bounds[index]);
	}
}
