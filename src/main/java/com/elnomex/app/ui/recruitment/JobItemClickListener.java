/*
 * Handles a pick in the menu dialog's meeting list. The chosen meeting becomes current, the
 * recruit selection resets, and the sliding menu and the dialog close.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;
import android.widget.AdapterView;

import com.elnomex.app.model.MeetingInfo;

final class JobItemClickListener implements AdapterView.OnItemClickListener {
    final MainRecruitment recruitment;

    JobItemClickListener(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // The item at the tapped position is cast to MeetingInfo, so the menu adapter must return
        // MeetingInfo objects.
        MeetingInfo meetingInfo = (MeetingInfo) recruitment.menuAdapter
                .getItem(position);
        recruitment.appContext.setCurrentMeeting(meetingInfo);

        // -1 is passed as the recruit number, the same value PopupItemClickListener uses for its
        // all-recruits row.
        recruitment.onRecruitSelected(-1);
        // The sliding menu may be absent, so it is only closed when it exists and is showing.
        if (recruitment.slidingMenu != null
                && recruitment.slidingMenu.isMenuShowing()) {
            recruitment.slidingMenu.showContent();
        }
        recruitment.menuDialog.dismiss();
    }
}
