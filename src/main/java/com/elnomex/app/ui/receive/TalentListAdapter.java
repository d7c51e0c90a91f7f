package com.elnomex.app.ui.receive;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView3;
import com.elnomex.app.R;
import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.model.ApplyLogPage;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.FormatUtils;

/**
 * Builds rows of applicants. listMode picks the layout: 1 shows applications, 2 shows saved items
 * and 0 shows refreshed résumés.
 */
public final class TalentListAdapter extends BaseAdapter {

	private Context context;

	private ApplyLogPage talentList;

	public static int replyStatus = 2;
	public static int refuseStatus = 3;

	private int listMode;

	private AppContext appContext;

	@Override
	public final Object getItem(int position) {
		return getTalent(position);
	}

	public TalentListAdapter(final Context context,
			final ApplyLogPage talentList, final int listMode) {
		this.context = context;
		appContext = (AppContext) ((Activity) context).getApplication();
		this.listMode = listMode;
		// A null page becomes an empty one, so getCount starts at zero. setTalentList has no such
		// guard.
		if (talentList == null) {
			this.talentList = new ApplyLogPage();
		} else {
			this.talentList = talentList;
		}
	}

	public final void setTalentList(final ApplyLogPage talentList) {
		this.talentList = talentList;
	}

	@Override
	public final int getCount() {
		if (talentList != null)
			return talentList.size();
		else
			return 0;
	}

	private ApplicantRecord getTalent(final int itemIndex) {
		return talentList.getItem(itemIndex);
	}

	@Override
	public final long getItemId(final int itemIndex) {
		return itemIndex;
	}

	@Override
	public final View getView(final int itemIndex, View convertView,
			final ViewGroup parent) {
		TalentViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.receivetalent_list_item, null);
			holder = new TalentViewHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.talent_name);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.talent_content);
			holder.applyDateText = (TextView) convertView
					.findViewById(R.id.talent_applydate);
			holder.newApplyBadge = (TextView) convertView
					.findViewById(R.id.newApply);
			holder.replyButton = (TextView) convertView
					.findViewById(R.id.reply);
			holder.refuseButton = (TextView) convertView
					.findViewById(R.id.refuse);
			holder.stationText = (TextView) convertView
					.findViewById(R.id.talent_applystation);
			holder.avatar = (SmartImageView3) convertView
					.findViewById(R.id.talent_image);
			convertView.setTag(holder);
		} else {
			holder = (TalentViewHolder) convertView.getTag();
		}
		ApplicantRecord item = getTalent(itemIndex);
		holder.nameText.setText(item.getName());
		// Reply status 2 shows the replied tag and status 3 shows the refused tag. Any other value
		// hides both tags.
		if (this.listMode == 1) {
			holder.applyDateText.setText("投递日期:" + item.getStowdate());
			holder.stationText.setText("投递:" + item.getStation());
			if (item.getReply() == 2) {
				holder.replyButton.setVisibility(View.VISIBLE);
				holder.refuseButton.setVisibility(View.GONE);
			} else if (item.getReply() == 3) {
				holder.refuseButton.setVisibility(View.VISIBLE);
				holder.replyButton.setVisibility(View.GONE);
			} else {
				holder.replyButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
			}
			if (item.getNewAble()) {
				holder.newApplyBadge.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the badge's space, so row widths stay the same.
				holder.newApplyBadge.setVisibility(View.INVISIBLE);
			}
		} else if (this.listMode == 2) {
			holder.applyDateText.setText("收藏日期:" + item.getStowdate());
			holder.stationText.setText(FormatUtils.joinCodeNames(
					item.getApplyFunc1st(), item.getApplyFunc2nd(),
					item.getApplyFunc3rd()));
			// In modes 0 and 2 only the reply tag is hidden. The refuse tag and the badge keep
			// whatever state the recycled view had.
			holder.replyButton.setVisibility(View.INVISIBLE);
		} else if (this.listMode == 0) {
			holder.applyDateText.setText("刷新日期:" + item.getRegDate());
			holder.stationText.setText(FormatUtils.joinCodeNames(
					item.getApplyFunc1st(), item.getApplyFunc2nd(),
					item.getApplyFunc3rd()));
			holder.replyButton.setVisibility(View.INVISIBLE);
		}
		StringBuffer sb = new StringBuffer(FormatUtils.getGenderName(item
				.getSex()));
		// Security level 3 means the résumé is hidden, so no details are shown.
		if (item.getSecurity() == 3) {
			holder.contentText.setText("简历已被求职者隐藏");
		} else {
			if (item.getDegree() != null && !item.getDegree().equals("")) {
				String degree = item.getDegree();
				sb.append("/"
						+ Dictionaries.lookupLabel(Dictionaries.educationLevels,
								degree));
			}
			if (FormatUtils.joinLabels(item.getWorkLoc1st(),
					item.getWorkLoc2nd(), item.getWorkLoc3rd(), null) != null) {
				sb.append("/"
						+ FormatUtils.joinLabels(item.getWorkLoc1st(),
								item.getWorkLoc2nd(), item.getWorkLoc3rd(),
								null));
			}
			// String.valueOf never returns null, so this part is always appended.
			if (String.valueOf(item.getWorkYears()) != null) {
				sb.append("/"
						+ FormatUtils.getLabelOrEmpty(String.valueOf(item
								.getWorkYears())));
			}
			holder.contentText.setText(sb);
		}
		holder.avatar.setImageUrl(appContext.getAvatarUrl(item
				.getTalentNo()), R.drawable.default_avatar);
		return convertView;
	}
}
