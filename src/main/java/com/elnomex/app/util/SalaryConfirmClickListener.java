package com.elnomex.app.util;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.SearchCondition;

/**
 * Copies the two stored wheel bounds into the condition's salary range and shows it; bounds picked
 * the wrong way round are swapped.
 */
final class SalaryConfirmClickListener implements View.OnClickListener {
	private final SearchCondition condition;
	private final AppContext context;
	private final TextView view;
	private final Dialog dialog;

	SalaryConfirmClickListener(SearchCondition condition, AppContext appContext, TextView view, Dialog dialog) {
		this.condition = condition;
		this.context = appContext;
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		String low = context.getProperty("accurate_salary_1");
		String high = context.getProperty("accurate_salary_2");
		// Compared as numbers, since as strings "900" would sort after "1000". Both must parse as
		// integers or this throws. Example: 8000 and 5000 show as 5000～8000元.
		if (Integer.parseInt(low) > Integer.parseInt(high)) {
			String tmp = low;
			low = high;
			high = tmp;
		}
		condition.setSalary1(low);
		condition.setSalary2(high);
		view.setText(low + "～" + high + "元");
		dialog.dismiss();
	}
}
