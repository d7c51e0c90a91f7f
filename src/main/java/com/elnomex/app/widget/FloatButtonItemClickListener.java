/*
 * Turns list row clicks into FloatButtonListener.onItemClick calls with the row position. Clicks
 * on the footer view are skipped, and so are clicks made while no adapter is set.
 */
package com.elnomex.app.widget;

import android.view.View;
import android.widget.AdapterView;

final class FloatButtonItemClickListener implements AdapterView.OnItemClickListener {

    final CustomListViewWithFloatButton listView;

    FloatButtonItemClickListener(CustomListViewWithFloatButton custom) {
        listView = custom;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        if (view != listView.footerView && listView.adapter != null) {
            listView.listener.onItemClick(position);
        }
    }
}
