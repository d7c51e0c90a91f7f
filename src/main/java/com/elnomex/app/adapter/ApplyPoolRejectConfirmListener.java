/*
 * Accept-button listener for the reject dialog. When pressed, it starts a background
 * UpdateApplyStateThread with TYPE_REJECT for the captured applicant and row position, reaching
 * the adapter through the parent listener's owner.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.ApplicantRecord;

final class ApplyPoolRejectConfirmListener implements View.OnClickListener {
    final ApplyPoolRejectListener parent;

    private final ApplicantRecord candidate;
    private final int position;

    ApplyPoolRejectConfirmListener(ApplyPoolRejectListener parent, ApplicantRecord candidate, int position) {
        this.parent = parent;this.candidate = candidate;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        new UpdateApplyStateThread(this.parent.owner, this.candidate, ApplyPoolAdapter.TYPE_REJECT, this.position).start();
    }
}
