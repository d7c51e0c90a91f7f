/*
 * Click listener for a row's reserve action. It shows a MaterialDialog asking whether to add the
 * named applicant to the reservation queue, and only the accept button proceeds through
 * ApplyPoolReserveConfirmListener.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.widget.MaterialDesign.MaterialDialog;

final class ApplyPoolReserveListener implements View.OnClickListener {
    final ApplyPoolAdapter owner;

    private final ApplicantRecord candidate;
    private final int position;

    ApplyPoolReserveListener(ApplyPoolAdapter owner, ApplicantRecord candidate, int position) {
        this.owner = owner;
        this.candidate = candidate;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        MaterialDialog dialog = new MaterialDialog(this.owner.context, "预约操作", "是否添加\"" + this.candidate.getName() + "\"预约队列中?");
        // The candidate object itself is handed on, so the confirm path later sets the reply state
        // on this same instance.
        dialog.setOnAcceptButtonClickListener(new ApplyPoolReserveConfirmListener(this, this.candidate, this.position));
        dialog.setAcceptButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.show();
    }
}
