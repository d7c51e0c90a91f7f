package com.elnomex.app.ui.receive;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView3;

/**
 * Caches the row views of one talent list item so recycled rows skip findViewById.
 */
final class TalentViewHolder {
	final TalentListAdapter adapter;
	TextView nameText;
	TextView contentText;
	TextView applyDateText;
	TextView newApplyBadge;
	TextView replyButton;
	TextView refuseButton;
	TextView stationText;
	SmartImageView3 avatar;

	TalentViewHolder(final TalentListAdapter adapter) {
		this.adapter = adapter;
	}
}
