package com.elnomex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.model.MeetingInfo;
import com.elnomex.app.model.MeetingPage;

/**
 * Binds a MeetingPage to a list or spinner, one row per meeting, using the
 * recruitment_evluate_spinner_item layout.
 */
public final class EvaluateGroupAdapter
        extends BaseAdapter {
    private Context context;
    private MeetingPage groups;

    public EvaluateGroupAdapter(Context paramContext, MeetingPage paramGroupPage) {
        this.context = paramContext;
        // A null page is replaced by an empty one so getCount can call size() without a null
        // check.
        if (paramGroupPage == null) {
            this.groups = new MeetingPage();
        } else {
            this.groups = paramGroupPage;
        }
    }

    /**
     * Unlike the constructor, this keeps a null page as given, so getCount would then throw; call
     * notifyDataSetChanged after replacing the page.
     */
    public final void setGroups(MeetingPage paramGroupPage) {
        this.groups = paramGroupPage;
    }

    @Override
    public final int getCount() {
        return groups.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return groups.getMeeting(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        // The id is the row position, so it changes whenever the page's contents shift.
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        GroupViewHolder groupViewHolder;
        // Inflate and look up the five text views only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (paramView == null) {
            groupViewHolder = new GroupViewHolder(this);
            paramView = View.inflate(this.context, R.layout.recruitment_evluate_spinner_item, null);
            groupViewHolder.nameView = (TextView) paramView.findViewById(R.id.group_name);
            groupViewHolder.typeView = (TextView) paramView.findViewById(R.id.group_type);
            groupViewHolder.locView = (TextView) paramView.findViewById(R.id.group_loc);
            groupViewHolder.startTimeView = (TextView) paramView.findViewById(R.id.group_starttime);
            groupViewHolder.endTimeView = (TextView) paramView.findViewById(R.id.group_endtime);
            paramView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) paramView.getTag();
        }
        // The item must be a MeetingInfo; getItem returns whatever the page holds at this
        // position.
        MeetingInfo meetingInfo = (MeetingInfo) getItem(paramInt);
        groupViewHolder.nameView.setText(meetingInfo.getMeetingName());
        groupViewHolder.typeView.setText(meetingInfo.getMeetingType());
        groupViewHolder.locView.setText(meetingInfo.getMeetingLoc());
        groupViewHolder.startTimeView.setText(meetingInfo.getMeetingStartDate());
        groupViewHolder.endTimeView.setText(meetingInfo.getMeetingExpDate());

        return paramView;
    }
}
