/*
 * Handles a click by closing the update dialog, then calling the updater's cancelUpdate and
 * onUpdateCancelled in that order.
 */
package com.elnomex.app.util;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	CancelClickListener(final UpdateManager updater) {
		super();
		this.updater = updater;
	}

	final UpdateManager updater;

	@Override
	public final void onClick(final View view) {
		updater.updateDialog.dismiss();
		updater.cancelUpdate();
		updater.onUpdateCancelled();
	}

}
