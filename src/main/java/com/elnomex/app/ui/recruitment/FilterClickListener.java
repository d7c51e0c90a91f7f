/*
 * Toggles the meeting drop-down popup from a filter view. A click while the popup is showing
 * closes it. Otherwise the meeting summaries are refilled for the current tab and the popup opens
 * under the clicked view.
 */
package com.elnomex.app.ui.recruitment;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {
    final MainRecruitment recruitment;

    FilterClickListener(MainRecruitment recruitment) {
        this.recruitment = recruitment;
    }

    @Override
    public final void onClick(View v) {
        // Closing is checked first, so a second click on the same view dismisses the popup instead
        // of rebuilding it.
        if (recruitment.recruitPopup != null
                && recruitment.recruitPopup.isShowing()) {
            recruitment.recruitPopup.dismiss();
        }
        else if (recruitment.appContext.getMeetingPage() != null) {
            // The recruit list is hidden, so only the meeting level shows until a meeting is
            // tapped.
            recruitment.recruitList.setVisibility(View.GONE);
            // Tab index 1 gets the counted summaries and every other tab gets the plain ones.
            if (recruitment.selectedTabIndex == 1) {
                recruitment.meetingItems = recruitment.appContext.getMeetingPage()
                        .buildCountedSummaries();
            } else
                recruitment.meetingItems = recruitment.appContext.getMeetingPage()
                        .buildPlainSummaries();
            recruitment.meetingAdapter.setData(recruitment.meetingItems);
            recruitment.meetingAdapter.notifyDataSetChanged();
            recruitment.recruitPopup.showAsDropDown(v);
        }
    }
}
