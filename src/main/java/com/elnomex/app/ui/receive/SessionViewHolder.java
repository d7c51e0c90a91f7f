package com.elnomex.app.ui.receive;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView3;

/**
 * Caches a session row's views. The badge's tag holds the row index.
 */
public final class SessionViewHolder {

	final SessionListAdapter adapter;
	public TextView badgeText;
	public TextView nameText;
	public TextView lastContentText;
	SmartImageView3 avatar;

	public SessionViewHolder(final SessionListAdapter adapter) {
		this.adapter = adapter;
	}
}
