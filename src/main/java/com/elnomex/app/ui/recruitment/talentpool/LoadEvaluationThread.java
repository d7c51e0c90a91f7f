/*
 * Fetches the talent's evaluation off the UI thread and encodes the outcome for EvaluationHandler.
 * On success, what holds the result code and obj the evaluation; a failure gives -1 with the
 * server message, and any thrown exception gives -2 with the exception.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.model.InterviewDetail;

//加载评价结果
final class LoadEvaluationThread extends Thread
{

    public void run()
    {
        Message message = new Message();
        try
        {
            InterviewDetail evaluation = ((AppContext)owner.activity.getApplication()).getEvaluation(owner.talentNo);
            if(evaluation.isSuccess())
            {
                message.obj = evaluation;
                message.what = evaluation.getResultCode();
            } else
            {
                message.what = -1;
                message.obj = evaluation.getMessage();
            }
        }
        catch(Exception exception)
        {
            message.what = -2;
            message.obj = exception;
        }
        owner.detailHandler.sendMessage(message);
    }

    LoadEvaluationThread(EvaluateFragment fragment)
    {
        super();
        owner = fragment;
    }

    final EvaluateFragment owner;
}
