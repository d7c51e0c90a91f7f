/*
 * Swipe-to-refresh listener for ApplyPoolFragment; each pull calls owner.reset, which decides how
 * the list is cleared and loaded again.
 */
package com.elnomex.app.ui.recruitment;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ApplyPoolFragment owner;

    RefreshListener(ApplyPoolFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.reset();
    }
}
