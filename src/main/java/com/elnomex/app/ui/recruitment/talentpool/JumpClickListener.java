package com.elnomex.app.ui.recruitment.talentpool;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.elnomex.app.util.Constants;

//速评中跳过按钮监听器
final class JumpClickListener
implements View.OnClickListener
{
    final EvaluateFragment owner;
    private final LocalBroadcastManager broadcastManager;

    JumpClickListener(EvaluateFragment evaluatefragment, LocalBroadcastManager broadcastManager)
    {
        super();
        owner = evaluatefragment;
        this.broadcastManager = broadcastManager;
    }

    /**
     * The appointment branch takes priority over the applicant branch. The activity closes
     * whatever happens and nothing is saved.
     */
    public void onClick(View view)
    {
        //过号
        if (owner.appointment != null){
            StatService.onEvent(owner.activity, "EvaluateFragmentJump", "点击评价页面跳过按钮");
            Intent mIntent = new Intent("com.mrjob.broadcast.NOTICEPOOL_CHANGEAPPOINTMENT");
            mIntent.putExtra("appointment", owner.appointment);
            // 3 is the state that also hides this button in onCreateView.
            mIntent.putExtra("appointmentState", 3);
            broadcastManager.sendBroadcast(mIntent);
        }
        //婉拒
        else if (owner.applyTalent != null){
            Intent mIntent = new Intent("com.mrjob.broacast.APPLYPOOL_REFUSE");
            mIntent.putExtra("applyTalent", owner.applyTalent);
            mIntent.putExtra("reply", Constants.minPages);
            broadcastManager.sendBroadcast(mIntent);
        }
        owner.activity.finish();
    }
}
