/*
 * Accept-button listener for the remove dialog; it starts a RemoveApplyThread for the captured
 * applicant and position, so the network call runs off the UI thread.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.ApplicantRecord;

final class ApplyPoolRemoveConfirmListener implements View.OnClickListener {
    final ApplyPoolRemoveListener parent;

    private final ApplicantRecord candidate;
    private final int position;

    ApplyPoolRemoveConfirmListener(ApplyPoolRemoveListener parent, ApplicantRecord candidate, int position) {
        this.parent = parent;
        this.candidate = candidate;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        new RemoveApplyThread(this.parent.owner, this.candidate, this.position).start();
    }
}
