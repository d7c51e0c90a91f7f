/*
 * Polls the server every five seconds for new messages in the activity's session while polling is
 * true, posting each result to the reload handler. It sends 1 when new messages exist, -1 when
 * there are none or the check did not succeed, and -2 with the exception on an AppException.
 */
package com.example.facedemo;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.SendStatus;

final class PollTask
    implements Runnable
{

    final ChatActivity activity;

    PollTask(ChatActivity chatActivity)
    {
        activity = chatActivity;
    }

    @Override
    public final void run()
    {
        while (activity.polling.booleanValue())
        {
            Message message = Message.obtain(activity.reloadHandler);
            try
            {
                SendStatus sendStatus = activity.appContext.checkNewMessages(activity.sessionNo);
                if (sendStatus.isSuccess() && sendStatus.getHasNew() > 0)
                {
                    message.what = 1;
                } else
                {
                    message.what = -1;
                }
            }
            catch (AppException appException)
            {
                appException.printStackTrace();
                message.what = -2;
                message.obj = appException;
            }
            catch (Exception exception)
            {
                // Other exceptions leave what at its default of 0, which the reload handler
                // ignores.
                exception.printStackTrace();
            }
            message.sendToTarget();
            try
            {
                // Interrupts are ignored; the loop stops only when the flag is read as false.
                Thread.sleep(5000L);
            }
            catch (InterruptedException interruptedexception)
            {
            }
        }
    }
}
