/*
 * Background thread that deletes one talent-pool entry on the server by talent number, then
 * reports to the TalentPoolAdapter's handler with one Message per run. On success it also queues a
 * ListItemRemover on that handler for the row position captured at bind time.
 */
package com.elnomex.app.adapter;

import android.os.Message;

import com.elnomex.app.model.BaseResult;
import com.elnomex.app.model.InterviewDetail;
import com.elnomex.app.company.AppException;

final class RemoveTalentThread
        extends Thread {
    final TalentPoolAdapter adapter;

    private final InterviewDetail talent;
    private final int position;

    RemoveTalentThread(
            TalentPoolAdapter adapter
            , InterviewDetail talent
            , int position) {
        this.adapter = adapter;
        this.talent = talent;
        this.position = position;
    }

    @Override
    public final void run() {
        Message message = new Message();
        try{
            BaseResult baseResult = adapter.appContext.removeTalent(talent.getTalentNo());
            if(baseResult.isSuccess()){
                // Codes sent: 0 with the BaseResult, -1 with the server message, and -2 with the
                // caught AppException.
                message.what = 0;
                message.obj = baseResult;
                // The position was captured at bind
                // time, so it may no longer match the item. The adapter must be notified after the
                // handler runs.
                adapter.handler.post(new ListItemRemover(adapter.dataList.getItems(), position));
            }else{
                message.what = -1;
                message.obj = baseResult.getMessage();
            }
        }catch (AppException appException){
            appException.printStackTrace();
            message.what = -2;
            message.obj = appException;
        }
        // Queued after the removal runnable, so the list is already shortened by the time the
        // handler handles code 0.
        adapter.handler.sendMessage(message);
    }
}
