/*
 * Handles the deletion result that the adapter posts through resultHandler. On what 0 it redraws
 * the list and toasts success, on -1 it toasts the text in obj, and on -2 the AppException
 * presents its error. Other codes are ignored.
 */
package com.elnomex.app.ui.recruitment;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.util.Navigator;

final class TalentPoolResultHandler extends Handler {
    final TalentPoolFragment owner;

    TalentPoolResultHandler(TalentPoolFragment owner){
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.adapter.notifyDataSetChanged();
            Navigator.showToast(owner.activity, "删除成功");
        } else if (msg.what == -1) {
            Navigator.showToast(owner.activity, msg.obj + "");
        } else if(msg.what == -2) {
            ((AppException)msg.obj).showError(owner.activity);
        }
    }
}
