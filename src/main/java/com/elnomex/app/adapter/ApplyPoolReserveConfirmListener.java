/*
 * Accept-button listener for the reserve dialog. It starts two independent threads: an
 * AppointApplicantThread and an UpdateApplyStateThread with TYPE_RESERVE.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.ApplicantRecord;

final class ApplyPoolReserveConfirmListener implements View.OnClickListener {
    final ApplyPoolReserveListener parent;

    private final ApplicantRecord candidate;
    private final int position;

    ApplyPoolReserveConfirmListener(ApplyPoolReserveListener parent, ApplicantRecord candidate, int position) {
        this.parent = parent;
        this.candidate = candidate;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Both threads are started without any join, so they run concurrently and neither may rely
        // on the other having finished.
        new AppointApplicantThread(this.parent.owner, this.candidate).start();
        new UpdateApplyStateThread(this.parent.owner, this.candidate, ApplyPoolAdapter.TYPE_RESERVE, this.position).start();
    }
}
