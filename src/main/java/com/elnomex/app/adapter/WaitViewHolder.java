package com.elnomex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a row's child views so findViewById runs only when a row is first inflated.
 */
final class WaitViewHolder {

	/**
	 * Holds the adapter that created the row; no other state is kept.
	 */
	final NoticeWaitAdapter adapter;
	TextView nameText;
	TextView collegeText;
	TextView sexText;
	TextView degreeText;
	TextView appointTimeText;
	TextView fieldText;
	TextView recruitText;
	View noticeView;
	ImageView avatarImage;
	LinearLayout listLayout;
	LinearLayout removeLayout;
	LinearLayout jumpLayout;
	LinearLayout finishLayout;

	WaitViewHolder(NoticeWaitAdapter adapter) {
		this.adapter = adapter;
	}
}
