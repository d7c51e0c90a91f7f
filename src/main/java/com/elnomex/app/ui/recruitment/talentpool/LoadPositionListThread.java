/*
 * Loads one page of positions off the UI thread and posts it to PositionListHandler. On success,
 * what holds the page size; a failure gives 0 with the message, and an AppException gives -1 with
 * the exception.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.os.Message;

import com.elnomex.app.company.AppContext;
import com.elnomex.app.company.AppException;
import com.elnomex.app.model.MeetingPage;

//加载岗位列表
final class LoadPositionListThread extends Thread
{
    public void run()
    {
        Message message = new Message();
        try
        {
            AppContext appContext = (AppContext)owner.activity.getApplication();
            // 按每页10条计算下一页页码
            int pageNo = 1;
            if(owner.positions != null)
            {
                // Assumes pages of 10: both 20 and 25 loaded positions request page 3, and no
                // positions request page 1.
                pageNo = 1 + owner.positions.size() / 10;
            }
            MeetingPage page = appContext.getMeetingPage(pageNo);
            if(page.isSuccess())
            {
                // An empty successful page gives 0 here, the same code as a failure.
                message.what = page.size();
                message.obj = page;
            } else
            {
                message.what = 0;
                message.obj = page.getMessage();
            }
        }
        catch(AppException e)
        {
            message.what = -1;
            message.obj = e;
        }
        owner.loadHandler.sendMessage(message);
    }

    LoadPositionListThread(EvaluateFragment fragment)
    {
        super();
        owner = fragment;
    }

    final EvaluateFragment owner;
}
