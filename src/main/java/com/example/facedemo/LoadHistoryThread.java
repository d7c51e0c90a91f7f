/*
 * Fetches one history page off the main thread and posts the result to the activity's history
 * handler. The page number comes from how many messages are held, at ten per page. The result is
 * coded in what: the message count on success, -1 with the server message, or -2 with the
 * exception.
 */
package com.example.facedemo;

import android.os.Message;

import com.elnomex.app.company.AppException;

final class LoadHistoryThread extends Thread
{

    final ChatActivity activity;

    LoadHistoryThread(ChatActivity chatActivity)
    {
        activity = chatActivity;
    }

    @Override
    public final void run()
    {
        Message message = Message.obtain(activity.historyHandler);
        int i = 1;
        try
        {
            // Next page number from the count of messages already loaded
            if (activity.chatPage != null)
            {
                // Integer division: 25 held messages give 25 / 10 + 1 = 3, and an empty page gives
                // 1.
                i = activity.chatPage.size() / 10 + 1;
                activity.currentPage = i;
            }
            ChatPage page = activity.appContext.getChatHistory(i, activity.sessionNo);
            if (page.isSuccess())
            {
                message.what = page.size();
                message.obj = page;
            } else
            {
                message.what = -1;
                message.obj = page.getMessage();
            }
        }
        catch (AppException appException)
        {
            appException.printStackTrace();
            message.what = -2;
            message.obj = appException;
        }
        // Posted after success, server failure or AppException alike, so the handler can stop the
        // loading state.
        message.sendToTarget();
    }
}
