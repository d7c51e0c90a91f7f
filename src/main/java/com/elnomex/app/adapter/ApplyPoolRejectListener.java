/*
 * Click listener for a row's reject action that asks for confirmation first. It shows a
 * MaterialDialog naming the applicant, and only the accept button, through
 * ApplyPoolRejectConfirmListener, starts the state update.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.widget.MaterialDesign.MaterialDialog;

final class ApplyPoolRejectListener implements View.OnClickListener {
    final ApplyPoolAdapter owner;

    private final ApplicantRecord candidate;
    private final int position;

    ApplyPoolRejectListener(ApplyPoolAdapter owner, ApplicantRecord candidate, int position) {
        this.owner = owner;
        this.candidate = candidate;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        MaterialDialog dialog = new MaterialDialog(this.owner.context, "婉拒操作", "是否婉拒\"" + this.candidate.getName() + "\"?");
        // The position passed on is the one captured when the row was bound; it is not read again
        // at click time.
        dialog.setOnAcceptButtonClickListener(new ApplyPoolRejectConfirmListener(this, this.candidate, this.position));
        dialog.setAcceptButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.show();
    }
}
