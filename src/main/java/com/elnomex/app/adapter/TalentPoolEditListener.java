/*
 * Click listener for a talent row's edit button. It records an analytics event and then opens
 * EvaluateActivity for the talent's number, using the adapter's context.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.InterviewDetail;
import com.elnomex.app.ui.recruitment.talentpool.EvaluateActivity;

final class TalentPoolEditListener
        implements View.OnClickListener {
    final TalentPoolAdapter adapter;

    private final InterviewDetail talent;

    TalentPoolEditListener(TalentPoolAdapter adapter, InterviewDetail talent) {
        this.adapter = adapter;
        this.talent = talent;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged before the launch, so every tap is counted.
        com.baidu.mobstat.StatService.onEvent(this.adapter.context, "TalentPoolEdit", "点击人才库编辑按钮");
        EvaluateActivity.launch(this.adapter.context, this.talent.getTalentNo());
    }
}
