/*
 * Handles the jump button. For an appointment it logs a statistics event and broadcasts the
 * appointment with state 3; otherwise, for an applicant, it broadcasts the reject reply. No
 * evaluation is saved.
 */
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

    JumpClickListener(EvaluateFragment fragment, LocalBroadcastManager broadcastManager)
    {
        super();
        owner = fragment;
        this.broadcastManager = broadcastManager;
    }

    public void onClick(View view)
    {
        //过号
        if (owner.appointment != null){
            StatService.onEvent(owner.activity, "EvaluateFragmentJump", "点击评价页面跳过按钮");
            Intent intent = new Intent("com.mrjob.broadcast.NOTICEPOOL_CHANGEAPPOINTMENT");
            intent.putExtra("appointment", owner.appointment);
            intent.putExtra("appointmentState", 3);
            broadcastManager.sendBroadcast(intent);
        }
        //婉拒
        else if (owner.applyTalent != null){
            Intent intent = new Intent("com.mrjob.broacast.APPLYPOOL_REFUSE");
            intent.putExtra("applyTalent", owner.applyTalent);
            intent.putExtra("reply", Constants.replyReject);
            broadcastManager.sendBroadcast(intent);
        }
        // The activity closes on every click, including when neither appointment nor applicant is
        // set. State 3 is also the appointment state for which onCreateView hides this button.
        owner.activity.finish();
    }
}
