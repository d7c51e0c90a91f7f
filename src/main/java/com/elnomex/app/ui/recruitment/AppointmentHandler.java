package com.elnomex.app.ui.recruitment;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.adapter.NoticeWaitAdapter;
import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

/**
 * Applies a confirmed job fair state change on the main thread; codes are the same as
 * StatusHandler's.
 */
final class AppointmentHandler extends Handler {

    final NoticePoolFragment owner;

    AppointmentHandler(NoticePoolFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Navigator.showToast(owner.activity, msg.obj + "");
            // Save first so refreshNoticeBar reads the new interview value.
            owner.saveAppointmentState();
            owner.refreshNoticeBar();

            // 待面试列表进行返回处理
            if (owner.waitFragment != null) {
                NoticeWaitAdapter adapter = owner.waitFragment.getAdapter();
                adapter.notifyDataSetChanged();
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
