/*
 * List adapter that shows the meetings of a MeetingPage, one row per meeting with name, type,
 * location, start and end date. getView inflates a row layout only when no recycled view is
 * offered, caches the row's text views in a GroupViewHolder stored as the view's tag, and then
 * fills them from getItem. Positions double as item ids.
 */
package com.elnomex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnomex.app.R;
import com.elnomex.app.model.MeetingInfo;
import com.elnomex.app.model.MeetingPage;

public final class EvaluateGroupAdapter
        extends BaseAdapter {
    private Context context;
    private MeetingPage groups;

    /**
     * A null page is replaced by an empty MeetingPage, so getCount starts at zero instead of
     * failing.
     */
    public EvaluateGroupAdapter(Context context, MeetingPage groups) {
        this.context = context;
        if (groups == null) {
            this.groups = new MeetingPage();
        } else {
            this.groups = groups;
        }
    }

    /**
     * The new page is used from the next getCount or getView call onward; the list redraws only
     * once the adapter is notified of the change.
     */
    public final void setGroups(MeetingPage groups) {
        this.groups = groups;
    }

    @Override
    public final int getCount() {
        return groups.size();
    }

    @Override
    public final Object getItem(int position) {
        return groups.getMeeting(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder(this);
            convertView = View.inflate(this.context, R.layout.recruitment_evluate_spinner_item, null);
            groupViewHolder.nameView = (TextView) convertView.findViewById(R.id.group_name);
            groupViewHolder.typeView = (TextView) convertView.findViewById(R.id.group_type);
            groupViewHolder.locView = (TextView) convertView.findViewById(R.id.group_loc);
            groupViewHolder.startTimeView = (TextView) convertView.findViewById(R.id.group_starttime);
            groupViewHolder.endTimeView = (TextView) convertView.findViewById(R.id.group_endtime);
            convertView.setTag(groupViewHolder);
        } else {
            // A recycled row already carries its holder as its tag, so only the texts below are
            // rebound.
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        MeetingInfo meetingInfo = (MeetingInfo) getItem(position);
        groupViewHolder.nameView.setText(meetingInfo.getMeetingName());
        groupViewHolder.typeView.setText(meetingInfo.getMeetingType());
        groupViewHolder.locView.setText(meetingInfo.getMeetingLoc());
        groupViewHolder.startTimeView.setText(meetingInfo.getMeetingStartDate());
        groupViewHolder.endTimeView.setText(meetingInfo.getMeetingExpDate());

        return convertView;
    }
}
