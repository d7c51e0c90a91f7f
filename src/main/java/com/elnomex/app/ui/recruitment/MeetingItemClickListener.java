/*
 * Handles a tap on a meeting in the drop-down. It remembers the position, fills the recruit list
 * with that meeting's entries for the current tab, shows the list and highlights the tapped row.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class MeetingItemClickListener implements AdapterView.OnItemClickListener {
    final MainRecruitment recruitment;

    MeetingItemClickListener(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // PopupItemClickListener reads this stored position later to find the same meeting again.
        recruitment.meetingPosition = position;
        recruitment.appContext.getMeetingPage().getMeeting(
                position);
        ArrayList recruitList;
        // Tab 1 gets the counted list and every other tab the plain list, matching the choice
        // FilterClickListener makes for the summaries.
        if (recruitment.selectedTabIndex == 1) {
            recruitList = recruitment.appContext.getMeetingPage().getMeeting(position).buildCountedList();
        } else
            recruitList = recruitment.appContext.getMeetingPage().getMeeting(position).buildPlainList();
        recruitment.recruitAdapter.setData(recruitList);
        recruitment.recruitAdapter.notifyDataSetChanged();
        recruitment.recruitList.setVisibility(View.VISIBLE);
        recruitment.meetingAdapter.setSelectedPosition(position);
    }

}
