/*
 * Handles history load results on the main thread. A what of zero or more is a message count, with
 * the ChatPage in obj; -1 carries the server message and -2 an AppException. On success, it starts
 * polling once, merges the new page into the activity's page, refreshes the list and sets the
 * scroll position.
 */
package com.example.facedemo;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

import java.util.Collections;

final class HistoryHandler extends Handler
{

    final ChatActivity activity;

    HistoryHandler(ChatActivity chatActivity)
    {
        activity = chatActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // The dialog and refresh spinner are stopped for each outcome before the code is checked.
        activity.loadingDialog.dismiss();
        activity.refreshLayout.setRefreshing(false);
        if (message.what >= 0)
        {
            // Start polling for new messages once the first page has loaded
            if (!activity.polling.booleanValue())
            {
                activity.polling = Boolean.valueOf(true);
                AppContext.executor.submit(new PollTask(activity));
            }
            ChatPage page = (ChatPage)message.obj;
            activity.totalCount = page.getTotalCount();
            if (activity.chatPage != null)
            {
                // The held list is reversed, the new page is appended, and the whole list is
                // reversed again, so held a,b plus fetched c,d becomes d,c,a,b.
                Collections.reverse(activity.chatPage.getMessages());
                activity.chatPage.getMessages().addAll(page.getMessages());
            } else
            {
                activity.chatPage = page;
            }
            Collections.reverse(activity.chatPage.getMessages());
            activity.adapter.setChatPage(activity.chatPage);
            activity.adapter.notifyDataSetChanged();
            if (activity.currentPage > 1)
            {
                // Keeps the first row shown before at the top; e.g. 25 messages on page 3 gives
                // 25 - 20 = 5.
                activity.listView.setSelection(activity.chatPage.getMessages().size() - ((activity.currentPage - 1) * 10));
                return;
            }
            // After the first page, the list jumps to row 10.
            activity.listView.setSelection(10);
            return;
        }
        if (message.what == -1)
        {
            // The server message is passed to the navigator, which decides whether to show the
            // login screen.
            Navigator.showLoginIfUnauthorized(activity, (new StringBuilder()).append(message.obj).toString());
            return;
        }
        if (message.what == -2)
        {
            ((AppException)message.obj).showError(activity);
            Navigator.showLoginIfUnauthorized(activity, (new StringBuilder()).append(message.obj).toString());
            return;
        } else
        {
            return;
        }
    }
}
