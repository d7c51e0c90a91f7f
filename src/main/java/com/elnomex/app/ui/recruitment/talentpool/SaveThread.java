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
            BaseResult baseresult = owner.appContext.submitEvaluation(evaluation);
            if(baseresult.isSuccess())
            {
                message.what = 0;
                message.obj = baseresult;
            } else
            {
                message.what = -1;
                message.obj = baseresult.getMessage();
            }
        }
        catch(AppException appexception)
        {
            appexception.printStackTrace();
            message.what = -2;
            message.obj = appexception;
        }
        // Every outcome, including failure, posts one message, so the progress dialog is always
        // dismissed.
        owner.saveHandler.sendMessage(message);
    }

    SaveThread(EvaluateFragment evaluatefragment)
    {
        super();
        owner = evaluatefragment;
        evaluation = evaluatefragment.evaluation;
    }

    final EvaluateFragment owner;
    private final InterviewDetail evaluation;
}
