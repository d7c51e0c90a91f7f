package com.elnomex.app.ui.find;

import com.elnomex.app.util.Navigator;
import com.elnomex.app.widget.CustomListListener;

/**
 * Connects CustomListView events to the activity. A load request reloads through onLoginSucceeded,
 * and a tap opens the resume for that row's talent number.
 */
final class TalentsListListener implements CustomListListener {

    final TalentsListActivity activity;

    TalentsListListener(TalentsListActivity talentsListActivity) {
        activity = talentsListActivity;
    }

    @Override
    public final void onItemLongClick(int i) {

    }

    @Override
    public final void onLoadStart() {
        activity.onLoginSucceeded();
    }

    @Override
    public final void onItemClick(int i) {
        // Position i is used directly on page, so it must match the adapter's row order.
        String code = activity.page.getItem(i).getTalentNo();
        Navigator.openResume(activity.context, code, "", "", "", 0);
    }

}
