/*
 * Receives TalentsLoadThread's result on the thread that created the handler, which is the
 * activity's UI thread, and applies that result to the list.
 */
package com.elnomex.app.ui.find;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elnomex.app.model.PersonPage;

final class TalentsHandler extends Handler {

    final TalentsListActivity activity;

    TalentsHandler(TalentsListActivity talentsListActivity) {
        super();
        activity = talentsListActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // A non-negative what is the number of loaded talents. For searchType 2, a count below
        // pageSize means the end was reached, so 13 of 20 shows the no-more footer, while exactly
        // 20 keeps load-more.
        if (message.what >= 0) {
            if (activity.searchType == 2)
                if (message.what < activity.pageSize)
                    activity.listView.showNoMore();
                else if (message.what == activity.pageSize)
                    activity.listView.showLoadMore();
            activity.page = (PersonPage) message.obj;
            activity.adapter.setTalentList(activity.page);
            activity.adapter.notifyDataSetChanged();
        } else if (message.what == -1) {
            activity.listView.showLoadMore();
            // The message reads "error".
            Toast.makeText(activity, "\u51FA\u9519\u5566\uFF01", Toast.LENGTH_LONG).show();
        } else if (message.what == -2) {
            // -2 comes from an AppException caught in the load thread; load-more stays available
            // for another try.
            activity.listView.showLoadMore();
            Toast.makeText(activity, "\u5DF2\u52A0\u8F7D\u5168\u90E8\uFF01", Toast.LENGTH_LONG).show();
        }
    }
}
