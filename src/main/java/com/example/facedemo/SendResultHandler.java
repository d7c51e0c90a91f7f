/*
 * Handles send results on the main thread. On success, it shows a toast, clears the held messages
 * and reloads history so the sent message appears. On -1, it shows the server message as a toast;
 * on -2, it shows the exception's error.
 */
package com.example.facedemo;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

final class SendResultHandler extends Handler
{

    final ChatActivity activity;

    SendResultHandler(ChatActivity chatActivity)
    {
        activity = chatActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (message.what >= 0)
        {
            Navigator.showToast(activity, "\u53D1\u9001\u6210\u529F");
            // Clearing first makes LoadHistoryThread request page 1 again.
            activity.chatPage.getMessages().clear();
            activity.loadHistory();
        } else
        if (message.what == -1)
        {
            Navigator.showToast(activity, (new StringBuilder()).append(message.obj).toString());
            return;
        }
        if (message.what == -2)
        {
            ((AppException)message.obj).showError(activity);
            return;
        } else
        {
            return;
        }
    }
}
