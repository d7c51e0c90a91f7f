/*
 * Rewrites the meeting invitation text whenever another meeting is picked in the apply-meeting
 * dialog, replacing whatever was typed.
 */
package com.elnomex.app.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.MeetingInfo;
import com.elnomex.app.model.MeetingPage;

final class MeetingSelectListener implements AdapterView.OnItemSelectedListener {
	private final MeetingPage meetingPage;
	private final EditText text;
	private final AppContext context;

	MeetingSelectListener(MeetingPage meetingPage, EditText text, AppContext application) {
		this.meetingPage = meetingPage;
		this.text = text;
		this.context = application;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// For an ArrayAdapter the item id is the spinner position, so meeting n in meetingPage
		// must line up with label n of the spinner's list.
		MeetingInfo meeting = meetingPage.getMeeting(((int) id));

		StringBuilder sb = new StringBuilder();
		// Same layout as the dialog's initial text, but here the name comes from the meeting
		// object rather than from the list label.
		sb.append(context.getCompanyName() + "邀请你参加" + meeting.getMeetingName() + "现场招聘会,时间:");
		sb.append(meeting.getMeetingStartDate()).append("，");
		sb.append(meeting.getMeetingStartTime()).append("。");
		sb.append("地址:").append(meeting.getMeetingLoc()).append("。");
		text.setText(sb.toString());

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
