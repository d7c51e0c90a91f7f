/*
 * On pull-to-refresh, loads the next older page while fewer messages are held than the server's
 * total; otherwise it just stops the spinner.
 */
package com.example.facedemo;

final class RefreshListener
    implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{

    final ChatActivity activity;

    RefreshListener(ChatActivity chatActivity)
    {
        activity = chatActivity;
    }

    @Override
    public final void onRefresh()
    {
        if (activity.chatPage.size() < activity.totalCount)
        {
            activity.loadHistory();
            return;
        } else
        {
            activity.refreshLayout.setRefreshing(false);
            return;
        }
    }
}
