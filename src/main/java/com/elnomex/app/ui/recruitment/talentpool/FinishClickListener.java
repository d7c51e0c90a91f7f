/*
 * Handles the finish button. For an appointment it logs a statistics event, broadcasts the
 * appointment with state 2 and saves the evaluation. For an applicant it broadcasts the applicant
 * with the reserve reply and saves only while the network is connected. With neither set, a click
 * does nothing.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.elnomex.app.util.Constants;

//速评页面点击完成按钮的监听器
final class FinishClickListener
implements View.OnClickListener
{
    final EvaluateFragment owner;
    private final LocalBroadcastManager broadcastManager;

    FinishClickListener(EvaluateFragment fragment, LocalBroadcastManager broadcastManager)
    {
        super();
        owner = fragment;
        this.broadcastManager = broadcastManager;
    }

    public void onClick(View view)
    {
        //完成
        if (owner.appointment != null){
            StatService.onEvent(owner.activity, "EvaluateFragmentFinish", "点击评价页面完成按钮");
            Intent intent = new Intent("com.mrjob.broadcast.NOTICEPOOL_CHANGEAPPOINTMENT");
            intent.putExtra("appointment", owner.appointment);
            intent.putExtra("appointmentState", 2);
            // The broadcast goes out before the save starts and does not wait for its result. The
            // activity closes only through SaveHandler, after a successful save when needToSave is
            // false.
            broadcastManager.sendBroadcast(intent);
            owner.saveEvaluation();
        }
        //预约
        else if (owner.applyTalent != null){
            Intent intent = new Intent("com.mrjob.broacast.APPLYPOOL_REFUSE");
            intent.putExtra("applyTalent", owner.applyTalent);
            intent.putExtra("reply", Constants.replyReserve);
            broadcastManager.sendBroadcast(intent);
            if(owner.appContext.isNetworkConnected())
            {
                owner.saveEvaluation();
            }
        }
    }
}
