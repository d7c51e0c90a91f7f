package com.elnomex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnomex.app.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Posting rows of the filter popup (maps with "meetingName", "count" and "recruitNo"); row 0 is
 * "all postings".
 */
public class RecruitAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;

    public RecruitAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public final void setData(ArrayList items) {
        this.items = items;
    }

    public final Map getItemMap(int position) {
        return (Map) items.get(position);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.recruitment_popup_list_item, null);
        }
        Map row = getItemMap(position);
        ((TextView) convertView.findViewById(R.id.popup_item_name)).setText((CharSequence) row.get("meetingName"));
        ((TextView) convertView.findViewById(R.id.popup_item_count)).setText((CharSequence) row.get("count"));
        return convertView;
    }
}
