/*
 * When a poll reports new messages and the activity is not finishing, clears the held messages so
 * the reload starts again from page 1.
 */
package com.example.facedemo;

import android.os.Handler;
import android.os.Message;

final class ReloadHandler extends Handler
{

    final ChatActivity activity;

    ReloadHandler(ChatActivity chatActivity)
    {
        activity = chatActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (message.what == 1 && !activity.isFinishing())
        {
            activity.chatPage.getMessages().clear();
            activity.loadHistory();
        }
    }
}
