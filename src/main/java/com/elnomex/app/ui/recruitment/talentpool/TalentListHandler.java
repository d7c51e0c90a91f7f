package com.elnomex.app.ui.recruitment.talentpool;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.MeetingPage;

//处理加载岗位列表消息
final class TalentListHandler extends Handler
{

    /**
     * A positive what value is the page's item count. Pages are appended to any list already
     * loaded, then the selection is restored.
     */
    public void handleMessage(Message message)
    {
        if(message.what > 0)
        {
            MeetingPage meetingpage = (MeetingPage)message.obj;
            if(owner.positions != null)
            {
                owner.positions.getMeetings().addAll(meetingpage.getMeetings());
            } else
            {
                owner.positions = meetingpage;
            }
            owner.positionAdapter.setGroups(owner.positions);
            owner.positionAdapter.notifyDataSetChanged();
            owner.restoreSelection();
        } else
        if(message.what == 0)
        {
            // 0 comes from an invalid page and is shown as a login timeout. It also covers a valid
            // page that has no items.
            owner.loadingView.showMessage("登陆超时,请重新登陆");
        } else
        if(message.what == -1)
        {
            owner.loadingView.showMessage(message.obj + "请重试");
        } else
        if(message.what == -2)
        {
            // The -2 branch expects an AppException. LoadTalentListThread sends exceptions as -1,
            // and those show here as text.
            AppException appexception = (AppException)message.obj;
            owner.loadingView.showMessage(appexception.getErrorMessage(owner.activity));
        }
    }

    TalentListHandler(EvaluateFragment evaluatefragment)
    {
        super();
        owner = evaluatefragment;
    }

    final EvaluateFragment owner;
}
