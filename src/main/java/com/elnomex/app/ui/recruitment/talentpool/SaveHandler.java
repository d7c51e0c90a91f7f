/*
 * Reports SaveThread's result on the fragment's thread and dismisses the progress dialog in each
 * case. On success it shows a toast unless this is the first save, closes the activity unless
 * needToSave is set, and broadcasts a talent update. -1 shows the server message as a toast, and
 * -2 shows the exception's error.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

//处理保存评价结果消息
final class SaveHandler extends Handler
{

    public void handleMessage(Message message)
    {
        if(message.what == 0)
        {
            // So when needToSave is set, the automatic save after loading is silent and the screen
            // stays open for edits.
            if(!owner.firstSave)
            {
                Navigator.showToast(owner.appContext, "保存成功");
            }
            owner.firstSave = false;
            owner.progressDialog.dismiss();
            if(!owner.needToSave){
                owner.activity.finish();
            }
            //广播界面更新
            Intent updateIntent = new Intent("com.mrjob.broadcast.UPDATE_TALENT");
            LocalBroadcastManager.getInstance(owner.appContext).sendBroadcast(updateIntent);
        } else
        if(message.what == -1)
        {
            owner.progressDialog.dismiss();
            Navigator.showToast(owner.activity, "" + message.obj);
        } else
        if(message.what == -2)
        {
            owner.progressDialog.dismiss();
            ((AppException)message.obj).showError(owner.activity);
        }
    }
    SaveHandler(EvaluateFragment fragment){
        super();
        owner = fragment;
    }
    final EvaluateFragment owner;
}
