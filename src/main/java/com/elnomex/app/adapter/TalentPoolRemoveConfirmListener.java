/*
 * Accept-button listener of the talent delete dialog. It starts a RemoveTalentThread with the
 * talent and its bound position, reaching the adapter through the parent listener, so the server
 * call stays off the UI thread.
 */
package com.elnomex.app.adapter;

import android.view.View;

import com.elnomex.app.model.InterviewDetail;

final class TalentPoolRemoveConfirmListener
        implements View.OnClickListener {
    final TalentPoolRemoveListener parent;

    private final InterviewDetail talent;
    private final int position;

    TalentPoolRemoveConfirmListener(
            TalentPoolRemoveListener parent
            , InterviewDetail talent
            , int position) {
        this.parent = parent;
        this.talent = talent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        new RemoveTalentThread(this.parent.adapter, this.talent, this.position).start();
    }
}
