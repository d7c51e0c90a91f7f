/*
 * Click listener for the share dialog's close control; it dismisses the Dialog held in the
 * ShareDialog's dialog field.
 */
package com.elnomex.app.util;

import android.view.View;

final class ShareCloseClickListener implements View.OnClickListener {
    final ShareDialog host;

    ShareCloseClickListener(final ShareDialog shareDialog) {
        super();
        this.host = shareDialog;
    }

    @Override
    public final void onClick(final View v) {
        host.dialog.dismiss();
    }
}
