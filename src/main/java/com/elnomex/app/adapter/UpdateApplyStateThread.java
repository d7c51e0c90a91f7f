/*
 * Background thread that sends a reply of the given type for one application and reports to the
 * adapter's stateHandler. Each run sends exactly one Message: code 0 with the BaseResult, -1 with
 * the server message, or -2 with the AppException. The reject and reserve confirm listeners start
 * it with TYPE_REJECT and TYPE_RESERVE.
 */
package com.elnomex.app.adapter;

import android.os.Message;

import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.model.BaseResult;
import com.elnomex.app.company.AppException;

final class UpdateApplyStateThread extends Thread {
    final ApplyPoolAdapter owner;

    private final ApplicantRecord candidate;
    private final int type;
    private final int position;

    UpdateApplyStateThread(ApplyPoolAdapter owner, ApplicantRecord candidate, int type, int position) {
        this.owner = owner;
        this.candidate = candidate;
        this.type = type;
        this.position = position;
    }

    @Override
    public final void run() {
        Message message = new Message();
        try {
            BaseResult baseResult = this.owner.appContext.replyApply(this.candidate.getApplylogNo(), type);
            if (baseResult.isSuccess()) {
                message.what = 0;
                message.obj = baseResult;
                // Only a rejection takes the row out of the local list; other state types, such as
                // reserve, leave it in place with its new state.
                if (ApplyPoolAdapter.TYPE_REJECT == type) {
                    this.owner.stateHandler.post(new ListItemRemover(this.owner.dataList.getItems(), this.position));
                } else {
                    // setReply runs on this worker thread and changes the shared record directly;
                    // the row shows the new state only once the list is redrawn.
                    this.candidate.setReply(type);
                }
            } else {
                message.what = -1;
                message.obj = baseResult.getMessage();
            }
        } catch (AppException appException) {
            appException.printStackTrace();
            message.what = -2;
            message.obj = appException;
        }
        this.owner.stateHandler.sendMessage(message);
    }
}
