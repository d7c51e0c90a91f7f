/*
 * Binds AppointmentItem records into rows of the recruitment_noticepool_two_list_item layout. Each
 * row shows the candidate's name, college, gender, degree, appointment time, fair name, field of
 * study and avatar. getView reuses inflated rows through a PastViewHolder stored as the row tag.
 * It attaches a fresh PastRemoveListener and PastFinishListener to each row, and those listeners
 * point back to this adapter. The listeners and their worker threads read the package-visible
 * fields app, context, handler, resultHandler and noticeList directly, so those fields are shared
 * state for the whole remove and finish flow.
 */
package com.elnomex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnomex.app.R;
import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.model.AppointmentList;
import com.elnomex.app.util.Dictionaries;
import com.elnomex.app.util.FormatUtils;

/** 
 * 功能描述：域名：预约面试，考生已过号
 *
 */
public final class NoticePastAdapter extends BaseAdapter {
	
	/**
	 * Obtained by casting the Activity's Application, so the context passed to either constructor
	 * must be an Activity whose application is an AppContext, or construction throws
	 * ClassCastException.
	 */
	AppContext app;
	/**
	 * Receives the result messages of PastRemoveThread and also runs its list update.
	 */
	Handler handler;
	/**
	 * Target for PastFinishThread results; whether it is null also decides if rows show the finish
	 * button.
	 */
	Handler resultHandler;
	/**
	 * Never null after construction, because both constructors substitute an empty AppointmentList
	 * and setNoticeList ignores null.
	 */
	AppointmentList noticeList;
	Context context;

	/**
	 * This constructor leaves resultHandler null, so rows from this adapter hide the finish
	 * button.
	 */
	public NoticePastAdapter(Context context, AppointmentList noticeList, Handler handler) {
		this.context = context;
		this.handler = handler;
		this.app = (AppContext) ((Activity) context).getApplication();
		if (noticeList == null) {
			this.noticeList = new AppointmentList();
		} else {
			this.noticeList = noticeList;
		}
	}

	public NoticePastAdapter(Context context, AppointmentList noticeList, Handler handler, Handler resultHandler) {
		this.context = context;
		this.handler = handler;
		this.resultHandler = resultHandler;
		this.app = (AppContext) ((Activity) context).getApplication();
		if (noticeList == null) {
			this.noticeList = new AppointmentList();
		} else {
			this.noticeList = noticeList;
		}
	}
	
    /**
     * Reads the live size of the backing list, so an item removed from that list disappears once
     * the view refreshes.
     */
    public final int getCount() {
        return noticeList.getAppointments().size();
    }

    public final Object getItem(int position) {
    	return getNotice(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Returns null only for an empty list; otherwise it indexes the list directly, so a position
     * past the end throws from the list's get.
     */
    public final AppointmentItem getNotice(int position) {
    	if (noticeList.getAppointments().size() > 0) {
    		return (AppointmentItem) noticeList.getAppointments().get(position);
    	} else {
    		return null;
    	}
    }
    
    /**
     * A null argument keeps the current list; this method does not notify the view, so the caller
     * must refresh the list display itself.
     */
    public final void setNoticeList(AppointmentList noticeList) {
    	if (noticeList != null) {
    		this.noticeList = noticeList;
    	}
    }
    
	public final View getView(final int position, View convertView, ViewGroup parent) {
		PastViewHolder holder = null;
		// A new row is inflated and its child views are looked up once, then cached in the holder
		// so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new PastViewHolder(this);
			// 获得容器
			convertView = LayoutInflater.from(this.context).inflate(R.layout.recruitment_noticepool_two_list_item,
					null);
			// 初始化
			holder.nameText = (TextView) convertView.findViewById(R.id.recruitment_noticepool_list_item_tvname);
			holder.collegeText = (TextView) convertView.findViewById(R.id.recruitment_noticepool_list_item_tvCollege);
			holder.sexText = (TextView) convertView.findViewById(R.id.recruitment_noticepool_list_item_tvSex);
			holder.degreeText = (TextView) convertView.findViewById(R.id.recruitment_noticepool_list_item_tvDegree);
			holder.appointTimeText = (TextView) convertView.findViewById(R.id.recruitment_noticepool_list_item_tvAppointTime);
			holder.fieldText = (TextView) convertView.findViewById(R.id.recruitment_noticepool_list_item_tvfiled);
			holder.recruitText = (TextView) convertView.findViewById(R.id.recruitment_noticepool_list_item_tvRecruit);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.recruitment_noticepool_list_item_ivatar);
			holder.removeLayout = (LinearLayout) convertView.findViewById(R.id.recruitment_noticepool_list_item_llRemove);
			holder.finishLayout = (LinearLayout) convertView.findViewById(R.id.recruitment_noticepool_list_item_llFinish);
			// 绑定到convertView
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder that was set when it was first inflated.
			holder = (PastViewHolder) convertView.getTag();
		}
		
		final AppointmentItem notice = getNotice(position);
		
		// 姓名
		holder.nameText.setText(notice.getPName());
		// 毕业院校
		holder.collegeText.setText(notice.getCollege());
		// 性别
		String sex = FormatUtils.getGenderName(notice.getSex());
		// Gender label is wrapped in parentheses, for example a label "X" is shown as "(X)".
		holder.sexText.setText("(" + sex + ")");
		// 学历
		String degree = Dictionaries.lookupLabel(Dictionaries.educationLevels, notice.getDegree());
		// The degree code is mapped to a label through Dictionaries.educationLevels before being
		// wrapped the same way.
		holder.degreeText.setText("(" + degree + ")");
		// 预约时间
		holder.appointTimeText.setText(notice.getCreateDate());
		// 招聘会名称
		holder.recruitText.setText(notice.getRecruitName());
		// 专业方向
		if ((notice.getFieldname1st() != null) && (!"".equals(notice.getFieldname1st()))) {
			// The first field name is used when non-null and non-empty, otherwise the second. If
			// both are empty, blank text is set explicitly so a recycled row does not keep the
			// previous candidate's field.
			holder.fieldText.setText(notice.getFieldname1st());
		} else {
			if ((notice.getFieldname2nd() != null) && (!"".equals(notice.getFieldname2nd()))) {
				holder.fieldText.setText(notice.getFieldname2nd());
			} else {
				holder.fieldText.setText("");
			}
		}
		
		// The finish button is shown only when this adapter was built with a resultHandler.
		if (this.resultHandler != null) {
			holder.finishLayout.setVisibility(View.VISIBLE);
		} else {
			holder.finishLayout.setVisibility(View.GONE);
		}
		
		// resetViewBeforeLoading clears a recycled ImageView so it does not show the previous
		// avatar while the new one loads. RGB_565 stores 2 bytes per pixel instead of 4.
		DisplayImageOptions op = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(app.getAvatarUrl(notice.getTalentNo()), holder.avatarImage, op);

		// New listeners are created on every bind so each captures this row's notice and position,
		// replacing whatever a recycled view carried.
		holder.removeLayout.setOnClickListener(new PastRemoveListener(this, notice, position));
		holder.finishLayout.setOnClickListener(new PastFinishListener(this, notice));

		return convertView;
	}
	
}
