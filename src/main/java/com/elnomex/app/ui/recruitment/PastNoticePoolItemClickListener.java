/*
 * Opens the resume preview for a tapped past notice, passing the adapter's item at that position,
 * its talent number, an empty string and the entry value 3.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;
import android.widget.AdapterView;

import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.ui.recruitment.talentpool.ResumePreviewFCActivity;

final class PastNoticePoolItemClickListener implements AdapterView.OnItemClickListener {

	private final PastNoticePoolFragment fragment;

	PastNoticePoolItemClickListener(PastNoticePoolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String talentNo = fragment.adapter.getNotice(position).getTalentNo();
	
		AppointmentItem item = fragment.adapter.getNotice(position);
		ResumePreviewFCActivity.launchWithEntry(fragment.activity, talentNo, "", item, 3);
	}
}
