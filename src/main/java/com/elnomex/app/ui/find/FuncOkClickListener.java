/*
 * Confirms the selection by having FuncActivity store its result and finish.
 */
package com.elnomex.app.ui.find;

import android.view.View;

final class FuncOkClickListener implements View.OnClickListener {

    final FuncActivity activity;

    FuncOkClickListener(FuncActivity funcActivity) {
        activity = funcActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.returnResult();
    }
}
