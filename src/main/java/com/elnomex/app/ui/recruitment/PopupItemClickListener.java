/*
 * Handles a tap in the recruit popup. It makes the remembered meeting current, shows the tapped
 * row's meetingName as the tab title, resolves the recruit number, passes it to the activity and
 * closes the popup.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;
import android.widget.AdapterView;

import com.elnomex.app.model.RecruitItem;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    private RecruitItem recruitItem;
    final MainRecruitment recruitment;

    PopupItemClickListener(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // meetingPosition is set by MeetingItemClickListener, so a meeting must have been tapped
        // before this popup row.
        recruitment.appContext.setCurrentMeeting(recruitment.appContext
                .getMeetingPage().getMeeting(recruitment.meetingPosition));
        recruitment.tabTitleView.setText((CharSequence) recruitment.recruitAdapter
                .getItemMap(position).get("meetingName"));
        // the first entry stands for all recruits
        if (position == 0) {
            recruitment.recruitNo = -1;
        }
        else {
            // Row n maps to recruit n - 1 because row 0 is the all-recruits entry. For example,
            // row 3 picks getRecruits().get(2).
            recruitItem = (RecruitItem) recruitment.appContext.getMeetingPage()
                    .getMeeting(recruitment.meetingPosition).getRecruits()
                    .get(position - 1);
            recruitment.appContext.setCurrentRecruit(recruitItem);
            recruitment.recruitNo = recruitItem.getRecruitNo();
        }
        // The value passed is either -1 for all recruits or the picked recruit's number.
        recruitment.onRecruitSelected(recruitment.recruitNo);
        recruitment.recruitPopup.dismiss();
    }

}
