/*
 * Handles a pick in the recruitment popup. It stores that recruitment's number as the filter,
 * empties the shown records and requests page 1 with size 10. It then shows the station name in
 * the selector and closes the popup. The position indexes recruitData, so the popup must list
 * recruitData in the same order.
 */
package com.elnomex.app.ui.recruit;

import android.view.View;
import android.widget.AdapterView;

final class RecruitItemClickListener implements AdapterView.OnItemClickListener {
    final ReceiveFragment fragment;

    RecruitItemClickListener(ReceiveFragment fragment){this.fragment = fragment;}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //使支持上拉加载
        fragment.talentListView.showLoadMore();
        // update 职位
        fragment.selectedRecruit = fragment.recruitData.getItem(position).getRecruitNo();
        fragment.talentPage.getItems().clear();
        fragment.talentAdapter.notifyDataSetChanged();
        fragment.loadPage(10, 1);
        fragment.recruitSelectText.setText(fragment.recruitData.getItem(position).getStation());
        fragment.popupWindow.dismiss();
    }
}
