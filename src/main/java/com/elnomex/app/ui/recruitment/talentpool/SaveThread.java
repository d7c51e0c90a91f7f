package com.elnomex.app.ui.recruitment.talentpool;

import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.BaseResult;
import com.elnomex.app.model.InterviewDetail;

//保存评价结果
final class SaveThread extends Thread
{

    /**
     * Submits the evaluation the owner held when the save started (a loaded one arriving in
     * the meantime replaces the owner's). It must be non-null, which saveEvaluation ensures.
     */
    public void run()
    {
        Message message = new Message();
        try
        {
            BaseResult result = owner.appContext.submitEvaluation(evaluation);
            if(result.isSuccess())
            {
                message.what = 0;
                message.obj = result;
            } else
            {
                message.what = -1;
                message.obj = result.getMessage();
            }
        }
        catch(AppException e)
        {
            e.printStackTrace();
            message.what = -2;
            message.obj = e;
        }
        // Every outcome, including failure, posts one message, so the progress dialog is always
        // dismissed.
        owner.saveHandler.sendMessage(message);
    }

    SaveThread(EvaluateFragment fragment)
    {
        super();
        owner = fragment;
        evaluation = fragment.evaluation;
    }

    final EvaluateFragment owner;
    private final InterviewDetail evaluation;
}
