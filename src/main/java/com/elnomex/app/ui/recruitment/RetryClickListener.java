/*
 * Retry click listener for ApplyPoolFragment; each click calls owner.loadData to request the data
 * again.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final ApplyPoolFragment owner;

    RetryClickListener(ApplyPoolFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.loadData();
    }
}
