package com.elnomex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnomex.app.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Meeting rows of the filter popup (maps with "meetingName" and "count"); the chosen row is
 * highlighted.
 */
public final class MeetingAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;
    private int selectedPosition = -1;

    public MeetingAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public final void setData(ArrayList items) {
        this.items = items;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.recruitment_popup_list_item, null);
        }
        Map row = (Map) items.get(position);
        ((TextView) convertView.findViewById(R.id.popup_item_name)).setText((CharSequence) row.get("meetingName"));
        ((TextView) convertView.findViewById(R.id.popup_item_count)).setText((CharSequence) row.get("count"));
        convertView.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.WHITE);
        return convertView;
    }
}
