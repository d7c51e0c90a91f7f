/*
 * Opens the resume preview for a tapped row of WaitListFragment. It passes the row's talent number
 * and its AppointmentItem to ResumePreviewFCActivity.launchWithEntry, together with an empty
 * string and the value 3.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;
import android.widget.AdapterView;

import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.ui.recruitment.talentpool.ResumePreviewFCActivity;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final WaitListFragment owner;

    ItemClickListener(WaitListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        String talentNo = owner.adapter.getNotice(pos).getTalentNo();
        AppointmentItem appointmentItem = owner.adapter.getNotice(pos);
        ResumePreviewFCActivity.launchWithEntry(owner.activity, talentNo, "", appointmentItem, 3);
    }
}
