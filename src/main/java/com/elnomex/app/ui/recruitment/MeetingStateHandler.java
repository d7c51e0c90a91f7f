/*
 * Handles the result of MeetingStateThread on the main thread. On success it records the new
 * interview state in the shared meeting models through saveMeetingState, which depends on the
 * thread having set pendingState before posting. It then redraws the notice bar and the waiting
 * list. Failures only show the message or the error.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

/**
 * Applies a confirmed job fair state change on the main thread; codes are the same as
 * AppointmentUpdateHandler's.
 */
final class MeetingStateHandler extends Handler {

    final NoticePoolFragment owner;

    MeetingStateHandler(NoticePoolFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Navigator.showToast(owner.activity, msg.obj + "");
            // Must run before refreshNoticeBar, which reads the interview value this writes.
            owner.saveMeetingState();
            owner.refreshNoticeBar();

            // 待面试列表进行返回处理
            if (owner.waitFragment != null) {
                owner.waitFragment.getAdapter().notifyDataSetChanged();
            }

            owner.loadingDialog.dismiss();

        } else if (msg.what == -1){
            owner.loadingDialog.dismiss();
            Navigator.showToast(owner.activity, msg.obj + "");

        } else if (msg.what == -2) {
            owner.loadingDialog.dismiss();
            AppException appException = (AppException) msg.obj;
            appException.showError(owner.activity);
        }
    }
}
