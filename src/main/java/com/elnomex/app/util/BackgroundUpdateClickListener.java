/*
 * Handles a click by logging an analytics event, setting the shared updater's inBackground flag,
 * which limits download progress messages to each tenth percent, and posting message 3.
 */
package com.elnomex.app.util;

import android.view.View;

final class BackgroundUpdateClickListener implements View.OnClickListener {

	BackgroundUpdateClickListener(final UpdateManager updater) {
		super();
		this.updater = updater;
	}

	final UpdateManager updater;

	@Override
	public final void onClick(final View view) {
		com.baidu.mobstat.StatService.onEvent(updater.context, "updService", "后台更新");
		updater.inBackground = true;
		updater.handler.sendEmptyMessage(3);
	}

}
