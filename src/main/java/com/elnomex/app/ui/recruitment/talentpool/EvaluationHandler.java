/*
 * Receives LoadEvaluationThread's result on the fragment's thread. A non-negative code carries the
 * loaded evaluation, which is stored, copied into the form and used to restore the selection
 * before the loading view hides. -1 carries a failure message and -2 an exception, and each is
 * shown in the loading view.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.InterviewDetail;

//处理加载评价结果消息
final class EvaluationHandler extends Handler
{
    public void handleMessage(Message message)
    {
        if(message.what >= 0)
        {
            owner.evaluation = (InterviewDetail)message.obj;
            owner.fillEvaluation();
            owner.restoreSelection();
            owner.loadingView.hide();
        } else
        if(message.what == -1)
        {
            owner.loadingView.showMessage(message.obj + "请重试");
        } else
        if(message.what == -2)
        {
            AppException e = (AppException)message.obj;
            owner.loadingView.showMessage(e.getErrorMessage(owner.activity));
        }
    }

    EvaluationHandler(EvaluateFragment fragment){
        super();
        owner = fragment;
    }
    final EvaluateFragment owner;
}
