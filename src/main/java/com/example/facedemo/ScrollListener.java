/*
 * Hides the soft keyboard, using the input field's window token, as soon as the user starts a
 * touch scroll of the message list; other scroll states and scroll positions are ignored.
 */
package com.example.facedemo;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

final class ScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final ChatActivity activity;

    ScrollListener(ChatActivity chatActivity)
    {
        activity = chatActivity;
    }

    /**
     * Position changes need no action.
     */
    @Override
    public final void onScroll(AbsListView absListView, int i, int j, int k)
    {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        // Hide the keyboard when the user starts scrolling by touch
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
        {
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
        }
    }
}
