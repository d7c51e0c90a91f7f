/*
 * Holds one past-list row's child views so getView can fill a recycled row without repeated
 * lookups; its fields are assigned only in NoticePastAdapter.getView.
 */
package com.elnomex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PastViewHolder {

	final NoticePastAdapter adapter;
	TextView nameText;
	TextView collegeText;
	TextView sexText;
	TextView degreeText;
	TextView appointTimeText;
	TextView fieldText;
	TextView recruitText;
	ImageView avatarImage;
	LinearLayout removeLayout;
	LinearLayout finishLayout;

	PastViewHolder(NoticePastAdapter adapter) {
		this.adapter = adapter;
	}
}
