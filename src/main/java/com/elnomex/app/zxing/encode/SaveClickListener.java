/*
 * Click listener for the save button that forwards each click to EncodeActivity.saveBitmap.
 */
package com.elnomex.app.zxing.encode;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
	
	final EncodeActivity activity;

	SaveClickListener(EncodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.saveBitmap();
	}

}
