/*
 * Swaps the day spinner's adapter whenever the month spinner changes, picking one of three day
 * arrays from the month number. The rule matches the one createApplyCompanyDialog applies when the
 * dialog opens. The new adapter is also kept in the static Dialogs.dayAdapter.
 */
package com.elnomex.app.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.elnomex.app.R;
import com.elnomex.app.ui.resume.ResumeActivity;

final class DayAdapterListener implements AdapterView.OnItemSelectedListener {
	private final ResumeActivity activity;
	private final Spinner spinner;

	DayAdapterListener(ResumeActivity activity, Spinner daySpinner) {
		this.activity = activity;
		this.spinner = daySpinner;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The selected month item is parsed as an integer, so a non-numeric item throws
		// NumberFormatException. Up to month 7, even months take day_string_arr2 and odd months
		// take day_string_arr; from month 8 on, the parity flips. For example, 4 and 9 both get
		// day_string_arr2, while 7 and 8 get day_string_arr.
		if (Integer.parseInt(Dialogs.monthSpinner.getSelectedItem().toString()) == 2) { // feb
			Dialogs.dayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources()
					.getStringArray(R.array.day_string_arr3));
		} else if (Integer.parseInt(Dialogs.monthSpinner.getSelectedItem().toString()) <= 7) {
			if (Integer.parseInt(Dialogs.monthSpinner.getSelectedItem().toString()) % 2 == 0) {
				Dialogs.dayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources()
						.getStringArray(R.array.day_string_arr2));
			} else {
				Dialogs.dayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources()
						.getStringArray(R.array.day_string_arr));
			}
		} else if (Integer.parseInt(Dialogs.monthSpinner.getSelectedItem().toString()) > 7) {
			if (Integer.parseInt(Dialogs.monthSpinner.getSelectedItem().toString()) % 2 == 0) {
				Dialogs.dayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources()
						.getStringArray(R.array.day_string_arr));
			} else {
				Dialogs.dayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.getResources()
						.getStringArray(R.array.day_string_arr2));
			}
		}

		Dialogs.dayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
		this.spinner.setAdapter(Dialogs.dayAdapter);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
