package com.elnomex.app.ui.receive;

import android.widget.TextView;

/**
 * Holds the three text views of a recruit row, taken from its tag on reuse.
 */
public final class RecruitViewHolder {
	final RecruitListAdapter adapter;
	public TextView stationText;
	public TextView numText;
	public TextView newCountText;

	public RecruitViewHolder(final RecruitListAdapter adapter) {
		this.adapter = adapter;
	}
}
