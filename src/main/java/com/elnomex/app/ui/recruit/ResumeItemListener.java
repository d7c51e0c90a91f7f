package com.elnomex.app.ui.recruit;

import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.util.Navigator;
import com.elnomex.app.widget.CustomListListener;

/**
 * Handles taps, load-more and delete requests from the received applications list.
 */
final class ResumeItemListener implements CustomListListener {
	final ReceiveFragment fragment;

	ResumeItemListener(ReceiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position) {
		// The position is saved so later actions on this item can find it.
		this.fragment.selectedPosition = position;
		ApplicantRecord record = this.fragment.talentPage.getItem(position);
		Navigator.openResume(this.fragment.activity, record.getTalentNo(), record.getStation(), record.getApplylogNo(), record.getResumeNo(), 1);
	}

	@Override
	public void onLoadStart() {
		// Pages hold 10 items, so the next page follows the loaded count.
		this.fragment.loadPage(10, this.fragment.talentPage.size() / 10 + 1);
	}

	@Override
	public void onItemLongClick(int position) {
		// This is set before confirmDelete, since the delete reads selectedPosition when it runs.
		this.fragment.selectedPosition = position;
		this.fragment.confirmDelete(this.fragment.activity);
	}
}
