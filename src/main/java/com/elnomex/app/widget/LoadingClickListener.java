/*
 * Runs the loading view's retry action on each click; when no retry action is set, a click does
 * nothing.
 */
package com.elnomex.app.widget;

import android.view.View;

final class LoadingClickListener implements View.OnClickListener {
    final CustomLoadingView loadingView;

    LoadingClickListener(CustomLoadingView view) {
        loadingView = view;
    }

    @Override
    public final void onClick(View view) {
        if (loadingView.retryAction != null) {
            loadingView.retryAction.run();
        }
    }
}
