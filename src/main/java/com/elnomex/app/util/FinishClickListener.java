/*
 * Click listener that closes the activity it was built with by calling finish();
 * Navigator.createFinishListener hands out instances.
 */
package com.elnomex.app.util;

import android.app.Activity;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private final Activity activity;

    FinishClickListener(final Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }

}
