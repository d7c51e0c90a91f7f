package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.ApplicantRecord;

/**
 * Runs when the removal dialog is accepted. It passes the applicant and the row position to the
 * owning adapter.
 */
final class ApplyPoolRemoveConfirmListener implements View.OnClickListener {
    final ApplyPoolRemoveListener parent;

    private final ApplicantRecord candidate;
    private final int position;

    ApplyPoolRemoveConfirmListener(ApplyPoolRemoveListener paramApplyPoolRemoveListener, ApplicantRecord paramBaseEntity, int paramInt) {
        this.parent = paramApplyPoolRemoveListener;
        this.candidate = paramBaseEntity;
        this.position = paramInt;
    }

    @Override
    public final void onClick(View paramView) {
        new RemoveApplyThread(this.parent.owner, this.candidate, this.position).start();
    }
}
