/*
 * Fetches talents off the UI thread and reports through one Message. Its what field carries the
 * result count, -1 for an unsuccessful response, or -2 for an AppException.
 */
package com.elnomex.app.ui.find;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.PersonPage;

final class TalentsLoadThread extends Thread {

    final TalentsListActivity activity;

    TalentsLoadThread(TalentsListActivity talentsListActivity) {
        super();
        activity = talentsListActivity;
    }

    @Override
    public final void run() {
        // Obtaining the message with handler as its target lets sendToTarget deliver it there.
        Message message = Message.obtain(activity.handler);

        try {
            if (activity.page != null) {
                // Rounds the next request up past the loaded count: 20 loaded gives 1 + 20/10 = 3,
                // so 30; 25 also gives 30; 0 gives 10.
                int i = 1 + activity.page.size() / 10;
                activity.pageSize = i * 10;
            }
            PersonPage page = null;
            if (activity.searchType == 2)
                page = activity.appContext.searchTalents(activity.condition, activity.sortOrder, activity.pageSize);
            if (page.isSuccess()) {
                message.what = page.size();
                message.obj = page;
            } else {
                message.what = -1;
                message.obj = page.getMessage();
            }
        } catch (AppException exception) {
            exception.printStackTrace();
            message.what = -2;
            message.obj = exception;
        }
        message.sendToTarget();

    }
}
