package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.ApplicantRecord;

/**
 * Runs when the reservation is confirmed. It makes two adapter calls in turn, the second with
 * TYPE_RESERVE and the row position.
 */
final class ApplyPoolReserveConfirmListener implements View.OnClickListener {
    final ApplyPoolReserveListener parent;

    private final ApplicantRecord candidate;
    private final int position;

    ApplyPoolReserveConfirmListener(ApplyPoolReserveListener paramApplyPoolReserveListener, ApplicantRecord paramBaseEntity, int paramInt) {
        this.parent = paramApplyPoolReserveListener;
        this.candidate = paramBaseEntity;
        this.position = paramInt;
    }

    @Override
    public final void onClick(View paramView) {
        new FetchResumeThread(this.parent.owner, this.candidate).start();
        new UpdateApplyStateThread(this.parent.owner, this.candidate, ApplyPoolAdapter.TYPE_RESERVE, this.position).start();
    }
}
