/*
 * Sends one text message for the activity's talent and session off the main thread, then posts the
 * outcome to the send handler. The outcome is 1 with the result on success, -1 with the server
 * message, or -2 with the AppException.
 */
package com.example.facedemo;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;

final class SendMessageThread extends Thread
{

    final ChatActivity activity;
    private final String text;

    SendMessageThread(ChatActivity chatActivity, String text)
    {
        activity = chatActivity;
        this.text = text;
    }

    @Override
    public final void run()
    {
        Message message = Message.obtain(activity.sendHandler);
        try
        {
            BaseResult baseResult = activity.appContext.sendChatMessage(activity.talentNo, text, activity.sessionNo);
            if (baseResult.isSuccess())
            {
                message.what = 1;
                message.obj = baseResult;
            } else
            {
                message.what = -1;
                message.obj = baseResult.getMessage();
            }
        }
        catch (AppException appException)
        {
            appException.printStackTrace();
            message.what = -2;
            message.obj = appException;
        }
        message.sendToTarget();
    }
}
