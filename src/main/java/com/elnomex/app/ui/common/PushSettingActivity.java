/*
 * Loads the two push switches from the stored config, then saves each later toggle back under the
 * same key through its own PushCheckListener. It also shows the allowed push hours as two labels,
 * picked from string arrays by stored indexes. Tapping the hours row hands this activity to
 * PushSettingClickListener.
 */
package com.elnomex.app.ui.common;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.ui.BaseActivity;
import com.elnomex.app.util.Navigator;

/**
 * Push settings: notices on or off, with sound or not, and the hours in which they may come.
 */
public class PushSettingActivity extends BaseActivity {
	AppContext preferences;
	TextView timeText;
	CheckBox pushCheck;
	CheckBox voiceCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_setting);
		initSlidingMenu(this);
		preferences = (AppContext) getApplication();
		findViewById(R.id.back).setOnClickListener(Navigator.createFinishListener(this));
		pushCheck = (CheckBox) findViewById(R.id.push_notice_set);
		voiceCheck = (CheckBox) findViewById(R.id.push_notice_voice);
		timeText = (TextView) findViewById(R.id.push_time);
		// The stored values are applied before the listeners are attached, so loading them does
		// not write them straight back to the config.
		pushCheck.setChecked(preferences.getConfigBoolean("push_notice_set"));
		voiceCheck.setChecked(preferences.getConfigBoolean("push_notice_voice"));
		pushCheck.setOnCheckedChangeListener(new PushCheckListener(preferences, "push_notice_set"));
		voiceCheck.setOnCheckedChangeListener(new PushCheckListener(preferences, "push_notice_voice"));
		String[] startHours = getResources().getStringArray(R.array.start_hour_string_arr);
		String[] endHours = getResources().getStringArray(R.array.end_hour_string_arr);
		// Each stored hour is an array index kept as a string; for example "8" picks
		// startHours[8]. Integer.valueOf throws if the property is missing or not a number, and an
		// index past the array end throws as well.
		timeText.setText(startHours[Integer.valueOf(preferences.getProperty("push_notice_start_hour"))] + " - "
				+ endHours[Integer.valueOf(preferences.getProperty("push_notice_end_hour"))]);
		findViewById(R.id.push_time_ll).setOnClickListener(new PushSettingClickListener(this));
	}
}
