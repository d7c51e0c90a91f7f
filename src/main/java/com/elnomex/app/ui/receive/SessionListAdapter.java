package com.elnomex.app.ui.receive;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView3;
import com.elnomex.app.R;
import com.elnomex.app.model.ChatSession;
import com.elnomex.app.model.ChatSessionPage;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.widget.RoundColorDrawable;

/**
 * Binds chat sessions to rows. Each badge is tagged with its row index so dispatchTouchEvent can
 * find it.
 */
public final class SessionListAdapter extends BaseAdapter {

	private Context context;

	private ChatSessionPage sessionList;

	private AppContext appContext;

	@Override
	public final Object getItem(int itemIndex) {
		return getSession(itemIndex);
	}

	public final ChatSessionPage getSessionList() {
		return sessionList;
	}

	public SessionListAdapter(final Context context,
			final ChatSessionPage sessionList) {
		this.context = context;
		this.appContext = (AppContext) context.getApplicationContext();
		// Null becomes an empty page so getCount works straight away.
		if (sessionList != null) {
			this.sessionList = sessionList;
		} else {
			this.sessionList = new ChatSessionPage();
		}
	}

	public final void setSessionList(final ChatSessionPage sessionList) {
		this.sessionList = sessionList;
	}

	@Override
	public final int getCount() {
		return sessionList.size();
	}

	private ChatSession getSession(final int itemIndex) {
		return (ChatSession) sessionList.getSessions().get(itemIndex);
	}

	@Override
	public final long getItemId(final int itemIndex) {
		return itemIndex;
	}

	@Override
	public final View getView(final int itemIndex, View convertView,
			final ViewGroup parent) {
		SessionViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.list_item_session, null);
			holder = new SessionViewHolder(this);
			holder.badgeText = (TextView) convertView.findViewById(R.id.badge);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.lastContentText = (TextView) convertView
					.findViewById(R.id.lastcontent);
			holder.avatar = (SmartImageView3) convertView.findViewById(R.id.talent_image);
			convertView.setTag(holder);
		} else {
			holder = (SessionViewHolder) convertView.getTag();
		}
		// The tag must be set on every bind. Recycled views would otherwise keep a stale index and
		// the wrong row would be dragged.
		holder.badgeText.setTag("" + itemIndex);
		ChatSession session = getSession(itemIndex);
		final int count = session.getNewCount();
		// Enabled state marks a badge as draggable. Rows with no unread messages are disabled and
		// hidden.
		if (count > 0) {
			holder.badgeText.setEnabled(true);
			holder.badgeText.setVisibility(View.VISIBLE);
			holder.badgeText.setText("" + count);
			holder.badgeText.setBackgroundColor(Color.RED);
				// This drawable replaces the solid red set just above.
				int color = Color.parseColor("#ef0000");
				RoundColorDrawable background = new RoundColorDrawable(color);
				holder.badgeText.setBackgroundDrawable(background);
		} else {
			holder.badgeText.setEnabled(false);
			holder.badgeText.setVisibility(View.INVISIBLE);
		}
		holder.nameText.setText(session.getPersonName());
		holder.lastContentText.setText(session.getLastContent());
		holder.avatar.setImageUrl(appContext.getAvatarUrl(session
				.getTalentNo()), R.drawable.default_avatar);
		return convertView;
	}
}
