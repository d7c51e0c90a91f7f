package com.elnomex.app.ui.receive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.model.RecruitDetail;
import com.elnomex.app.model.RecruitPage;

/**
 * Shows per-position application counts. The summary row named "全部职位" leaves its count fields
 * blank.
 */
public final class RecruitListAdapter extends BaseAdapter {

	private Context context;

	private RecruitPage recruitList;

	@Override
	public final Object getItem(int position) {
		return getRecruit(position);
	}

	public RecruitListAdapter(final Context context,
			final RecruitPage recruitList) {
		this.context = context;
		// Null is replaced by an empty page so getCount works before any data arrives.
		if (recruitList != null) {
			this.recruitList = recruitList;
		} else {
			this.recruitList = new RecruitPage();
		}
	}

	public final void setRecruitList(final RecruitPage recruitList) {
		this.recruitList = recruitList;
	}

	@Override
	public final int getCount() {
		return recruitList.size();
	}

	private RecruitDetail getRecruit(final int itemIndex) {
		return (RecruitDetail) recruitList.getItems().get(itemIndex);
	}

	@Override
	public final long getItemId(final int itemIndex) {
		return itemIndex;
	}

	@Override
	public final View getView(final int itemIndex, View convertView,
			final ViewGroup parent) {
		RecruitViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.receive_recruit_list, null);
			holder = new RecruitViewHolder(this);
			holder.stationText = (TextView) convertView
					.findViewById(R.id.receive_station);
			holder.numText = (TextView) convertView
					.findViewById(R.id.receive_num);
			holder.newCountText = (TextView) convertView
					.findViewById(R.id.receive_new);
			convertView.setTag(holder);
		} else {
			holder = (RecruitViewHolder) convertView.getTag();
		}
		RecruitDetail item = this.getRecruit(itemIndex);
		holder.stationText.setText(item.getStation());
		// The row is matched by its displayed name, so renaming that entry would make it show
		// counts again.
		if (item.getStation().equals("全部职位")) {
			holder.numText.setText("");
			holder.newCountText.setText("");
		} else {
			holder.numText.setText("投递:" + item.getAllApply());
			holder.newCountText.setText("未阅:" + item.getNewApply());
		}

		return convertView;
	}
}
