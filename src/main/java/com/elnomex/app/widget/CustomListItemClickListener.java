/*
 * Turns list row clicks into CustomListListener.onItemClick calls with the row position. Clicks on
 * the list's footer view are ignored, and so are clicks made while no adapter is set.
 */
package com.elnomex.app.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * 普通列表项目点击事件监听器
 * 
 */
final class CustomListItemClickListener implements AdapterView.OnItemClickListener {

    final CustomListView listView;

    CustomListItemClickListener(CustomListView customlistview) {
        listView = customlistview;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        if (view != listView.footerView && listView.adapter != null) {
            listView.listener.onItemClick(position);
        }
    }

}
