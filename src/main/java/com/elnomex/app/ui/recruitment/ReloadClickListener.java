/*
 * Click listener that calls WaitListFragment.loadData on every click to start loading again.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final WaitListFragment owner;

    ReloadClickListener(WaitListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.loadData();
    }
}
