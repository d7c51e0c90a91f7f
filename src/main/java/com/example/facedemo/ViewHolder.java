/*
 * Caches a chat row's time and content views so ChatAdapter can rebind recycled rows.
 */
package com.example.facedemo;

import android.widget.TextView;

final class ViewHolder
{

    final ChatAdapter adapter;
    public TextView contentView;
    public TextView timeView;

    ViewHolder(ChatAdapter chatAdapter)
    {
        adapter = chatAdapter;
    }
}
