/*
 * Click listener for a talent row's delete button. It logs an analytics event and shows a
 * MaterialDialog naming the person; only the dialog's accept button, through
 * TalentPoolRemoveConfirmListener, starts the deletion.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.InterviewDetail;
import com.elnomex.app.widget.MaterialDesign.MaterialDialog;

final class TalentPoolRemoveListener
        implements View.OnClickListener {
    final TalentPoolAdapter adapter;

    private final InterviewDetail talent;
    private final int position;

    TalentPoolRemoveListener(
            TalentPoolAdapter adapter
            , InterviewDetail talent
            , int position) {
        this.adapter = adapter;
        this.talent = talent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        com.baidu.mobstat.StatService.onEvent(this.adapter.context, "TalentPoolRemove", "点击人才库删除按钮");
        MaterialDialog dialog = new MaterialDialog(this.adapter.context
                , "删除操作"
                , "从人才库中删除\"" + this.talent.getPersonName() + "\"?");
        // The position passed on was captured when getView bound this row, and it is carried
        // unchanged to RemoveTalentThread.
        dialog.setOnAcceptButtonClickListener(new TalentPoolRemoveConfirmListener(this, this.talent, this.position));
        dialog.setAcceptButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.show();
    }
}
