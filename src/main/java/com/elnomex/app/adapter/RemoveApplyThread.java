/*
 * Background thread that deletes one received application on the server by its applylog number and
 * reports the outcome to the adapter's removeHandler. On success it also posts a ListItemRemover
 * for the captured position; in every case it sends exactly one Message.
 */
package com.elnomex.app.adapter;

import android.os.Message;

import com.elnomex.app.model.ApplicantRecord;
import com.elnomex.app.model.BaseResult;
import com.elnomex.app.company.AppException;

final class RemoveApplyThread extends Thread {
    final ApplyPoolAdapter owner;

    private final ApplicantRecord candidate;
    private final int position;

    RemoveApplyThread(ApplyPoolAdapter owner, ApplicantRecord candidate, int position) {
        this.owner = owner;
        this.candidate = candidate;
        this.position = position;
    }

    @Override
    public final void run() {
        Message message = new Message();
        try {
            BaseResult baseResult = this.owner.appContext.removeApply(this.candidate.getApplylogNo());
            if (baseResult.isSuccess()) {
                // Message codes: 0 is success with the BaseResult, -1 is a server refusal with its
                // message text, and -2 is an AppException with the exception.
                message.what = 0;
                message.obj = baseResult;
                // The row is removed on the main thread using the position taken when the row
                // was bound; the handler should refresh the list.
                this.owner.removeHandler.post(new ListItemRemover(this.owner.dataList.getItems(), this.position));
            } else {
                message.what = -1;
                message.obj = baseResult.getMessage();
            }
        } catch (AppException appException) {
            appException.printStackTrace();
            message.what = -2;
            message.obj = appException;
        }
        // This is sent after the post above on the same handler, so the removal runnable runs
        // before this result message is handled.
        this.owner.removeHandler.sendMessage(message);
    }
}
