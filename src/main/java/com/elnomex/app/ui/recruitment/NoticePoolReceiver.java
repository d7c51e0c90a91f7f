/*
 * Routes local broadcasts to the fragment. Depending on the action, it refreshes the notice bar,
 * reloads all pages, changes one appointment's state, hides the loading view, or tells the drag
 * layout whether the list is at its top.
 */
package com.elnomex.app.ui.recruitment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnomex.app.model.AppointmentItem;
import com.elnomex.app.util.Navigator;

final class NoticePoolReceiver extends BroadcastReceiver {

    final NoticePoolFragment owner;

    NoticePoolReceiver(NoticePoolFragment owner) {
        this.owner = owner;
    }

    public void onReceive(Context context, Intent intent) {
        if ("com.mrjob.broadcast.UPDATE_NOTICEBAR" == intent.getAction()) {
            owner.refreshNoticeBar();

        } else if ("com.mrjob.broadcast.NOTICEPOOL_RELODATA" == intent.getAction()) {
            owner.refreshAll();

        } else if ("com.mrjob.broadcast.NOTICEPOOL_CHANGEAPPOINTMENT" == intent.getAction()) {
            // Both the state (default -1) and the serialized appointment are required, and a
            // missing one makes the broadcast do nothing. The change is sent only while a current
            // meeting exists and its interview value is 1.
            int state = intent.getIntExtra("appointmentState", -1);
            AppointmentItem appointment = (AppointmentItem)intent.getSerializableExtra
                    ("appointment");

            if (state != -1 && appointment != null) {
                if (owner.appContext.getCurrentMeeting() != null && owner.appContext.getCurrentMeeting().getInterview() == 1) {
                    owner.updateAppointment(appointment, state);
                } else {
                    Navigator.showToast(owner.activity, "招聘会暂未开始，请开始后尝试");
                }
            }

        }  else if ("com.mrjob.broadcast.NOTICEPOOL_ACTION" == intent.getAction()) {
            owner.loadingView.hide();

        }  else if ("com.mrjob.broadcast.NOTICEPOOL_LIST_TOP" == intent.getAction()) {
            if (owner.dragLayout != null) {
                // Without the LIST_TOP extra the list counts as being at its top.
                boolean isTop = intent.getBooleanExtra("LIST_TOP", true);
                owner.dragLayout.setListTop(isTop);
            }
        }
    }
}
