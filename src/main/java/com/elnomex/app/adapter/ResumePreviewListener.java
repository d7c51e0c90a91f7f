/*
 * Click listener that opens the resume preview for one applicant. It passes the context, the
 * applicant's talent number, an empty string, the applicant record and the value 1 to
 * ResumePreviewFCActivity.launchWithEntry.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.ui.recruitment.talentpool.ResumePreviewFCActivity;

final class ResumePreviewListener implements View.OnClickListener {
    final ApplyPoolAdapter owner;

    private final ApplicantRecord candidate;

    ResumePreviewListener(ApplyPoolAdapter owner, ApplicantRecord candidate) {
        this.owner = owner;
        this.candidate = candidate;
    }

    @Override
    public final void onClick(View v) {
        String talentNo = this.candidate.getTalentNo();
        ResumePreviewFCActivity.launchWithEntry(this.owner.context,talentNo,"",this.candidate,1);
    }
}
