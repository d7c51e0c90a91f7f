/*
 * Adapts a ChatPage to a ListView, one row per message, with two row layouts chosen by whether the
 * message is incoming. Row views are reused through a ViewHolder kept in the view tag. setChatPage
 * swaps the backing page without notifying the list.
 */
package com.example.facedemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnomex.app.R;

public final class ChatAdapter extends BaseAdapter
{

    private ChatPage chatPage;
    private Context context;
    private LayoutInflater inflater;

    public ChatAdapter(ChatActivity chatActivity, ChatPage page)
    {
        inflater = LayoutInflater.from(chatActivity);
        context = chatActivity;
        chatPage = page;
    }

    @Override
    public final int getCount()
    {
        return chatPage.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return chatPage.getMessage(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final int getItemViewType(int i)
    {
        // Incoming is type 0 and outgoing is type 1, matching the two types from getViewTypeCount
        // so recycled views keep their layout.
        return chatPage.getMessage(i).isIncoming() ? 0 : 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup)
    {
        ChatMessage chatMessage = chatPage.getMessage(i);
        boolean incoming = chatMessage.isIncoming();
        ViewHolder viewHolder;
        // A new row is inflated only when none is recycled; the holder caches the two text views
        // so later binds skip findViewById.
        if (view == null)
        {
            if (incoming)
            {
                view = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
            } else
            {
                view = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
            }
            viewHolder = new ViewHolder(this);
            viewHolder.timeView = (TextView)view.findViewById(R.id.tv_sendtime);
            viewHolder.contentView = (TextView)view.findViewById(R.id.tv_chatcontent);
            view.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder)view.getTag();
        }
        // Each bind resets both texts, since a recycled row still shows the previous message.
        viewHolder.timeView.setText(chatMessage.getDate());
        viewHolder.contentView.setText(chatMessage.getText());
        return view;
    }

    @Override
    public final int getViewTypeCount()
    {
        return 2;
    }

    public final void setChatPage(ChatPage page)
    {
        chatPage = page;
    }
}
