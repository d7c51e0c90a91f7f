package com.elnomex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Meeting rows of the filter popup (maps with "meetingName" and "count"), drawn as the posting
 * rows are; the chosen row is highlighted.
 */
public final class MeetingAdapter extends RecruitAdapter {
    private int selectedPosition = -1;

    public MeetingAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.WHITE);
        return row;
    }
}
