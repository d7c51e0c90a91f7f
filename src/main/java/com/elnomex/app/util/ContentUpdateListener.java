/*
 * Rebuilds the interview invitation text whenever the day, hour, minute or station spinner of the
 * apply-company dialog changes. It reads the month from the static Dialogs.monthSpinner, so
 * createApplyCompanyDialog must have set it first. Any text the user typed into the field is
 * overwritten.
 */
package com.elnomex.app.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.elnomex.app.company.AppContext;

final class ContentUpdateListener implements AdapterView.OnItemSelectedListener {
	private final Spinner daySpinner;
	private final Spinner hourSpinner;
	private final Spinner minuteSpinner;
	private final Spinner stationSpinner;
	private final EditText contentView;
	private final AppContext context;
	private final String address;

	ContentUpdateListener(Spinner daySpinner, Spinner hourSpinner, Spinner minuteSpinner, Spinner stationSpinner, EditText contentView, AppContext application, String address) {
		this.daySpinner = daySpinner;
		this.hourSpinner = hourSpinner;
		this.minuteSpinner = minuteSpinner;
		this.stationSpinner = stationSpinner;
		this.contentView = contentView;
		this.context = application;
		this.address = address;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		StringBuilder sb = new StringBuilder();
		// The date part comes first: items 5, 12, 9 and 30 give 5月12日9:30. The company prefix is
		// inserted in front of it afterwards, and the station and address are appended.
		sb.append(Dialogs.monthSpinner.getSelectedItem().toString()).append("月").append(daySpinner.getSelectedItem().toString())
				.append("日");
		sb.append(hourSpinner.getSelectedItem().toString()).append(":").append(minuteSpinner.getSelectedItem().toString());
		String station = stationSpinner.getSelectedItem().toString();
		sb.insert(0, context.getCompanyName() + "邀请你于");
		sb.append(" 前来我公司面试").append(station).append("一职,");
		sb.append("地址:").append(address).append("。");
		contentView.setText(sb.toString());
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
