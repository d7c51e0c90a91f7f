package com.elnomex.app.ui.common;

import android.widget.CompoundButton;

import com.elnomex.app.company.AppContext;

/**
 * Saves a push switch (push_notice_set or push_notice_voice) as it is toggled.
 */
final class PushCheckListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * One instance is made per switch, and key names the config flag it writes.
	 */
	private final AppContext appContext;
	private final String key;

	PushCheckListener(AppContext appContext, String key) {
		this.appContext = appContext;
		this.key = key;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		// Every toggle is saved at once, with no separate save step.
		appContext.setConfigBoolean(key, checked);
	}
}
