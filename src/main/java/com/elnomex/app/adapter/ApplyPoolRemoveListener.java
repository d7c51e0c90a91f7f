/*
 * Click listener for a row's delete action in the received-resume list. It logs an analytics
 * event, then shows a confirmation dialog whose accept button hands the applicant and the bound
 * position to ApplyPoolRemoveConfirmListener.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.widget.MaterialDesign.MaterialDialog;

final class ApplyPoolRemoveListener implements View.OnClickListener {
    final ApplyPoolAdapter owner;
    private final ApplicantRecord candidate;
    private final int position;

    ApplyPoolRemoveListener(ApplyPoolAdapter owner, ApplicantRecord candidate, int position) {
        this.owner = owner;
        this.candidate = candidate;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The event is recorded on every click, before the dialog opens and whether or not the
        // user goes on to confirm.
        com.baidu.mobstat.StatService.onEvent(this.owner.context, "ApplyPoolRemove", "点击收到简历删除按钮");
        MaterialDialog dialog = new MaterialDialog(this.owner.context
                , "删除操作"
                , "是否从收到简历中删除\"" + this.candidate.getName() + "\"?");

        dialog.setOnAcceptButtonClickListener(new ApplyPoolRemoveConfirmListener(this, this.candidate, this.position));
        dialog.setAcceptButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.show();
    }
}
