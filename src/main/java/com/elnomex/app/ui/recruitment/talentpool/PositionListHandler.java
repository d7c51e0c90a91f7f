/*
 * Applies a loaded position page on the fragment's thread. The first page becomes positions and
 * later pages append their meetings to it; the adapter is then refreshed and restoreSelection runs
 * again. Other codes show a message in the loading view instead.
 */
package com.elnomex.app.ui.recruitment.talentpool;

import android.os.Handler;
import android.os.Message;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.MeetingPage;

//处理加载岗位列表消息
final class PositionListHandler extends Handler
{

    public void handleMessage(Message message)
    {
        // The loading view is not hidden on this path; EvaluationHandler hides it.
        if(message.what > 0)
        {
            MeetingPage page = (MeetingPage)message.obj;
            if(owner.positions != null)
            {
                owner.positions.getMeetings().addAll(page.getMeetings());
            } else
            {
                owner.positions = page;
            }
            owner.positionAdapter.setGroups(owner.positions);
            owner.positionAdapter.notifyDataSetChanged();
            owner.restoreSelection();
        } else
        if(message.what == 0)
        {
            // Reached both for a failed request and for an empty page.
            owner.loadingView.showMessage("登陆超时,请重新登陆");
        } else
        if(message.what == -1)
        {
            owner.loadingView.showMessage(message.obj + "请重试");
        } else
        if(message.what == -2)
        {
            // The -2 branch expects an AppException. LoadPositionListThread sends exceptions as
            // -1, and those show here as text.
            AppException e = (AppException)message.obj;
            owner.loadingView.showMessage(e.getErrorMessage(owner.activity));
        }
    }

    PositionListHandler(EvaluateFragment fragment)
    {
        super();
        owner = fragment;
    }

    final EvaluateFragment owner;
}
