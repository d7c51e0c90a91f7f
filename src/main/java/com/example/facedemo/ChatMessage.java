package com.example.facedemo;

import com.elnomex.app.model.BaseResult;

/**
 * One chat line with its send date, text and direction.
 */
public final class ChatMessage extends BaseResult
{

    private String date;
    private boolean isComMeg;
    private String name;
    private String text;

    public ChatMessage()
    {
        // Messages are incoming unless set otherwise.
        isComMeg = true;
    }

    public final String getDate()
    {
        return date;
    }

    public final String getText()
    {
        return text;
    }

    public final boolean isIncoming()
    {
        return isComMeg;
    }

    public final void setDate(String s)
    {
        date = s;
    }

    public final void setIncoming(boolean flag)
    {
        isComMeg = flag;
    }

    public final void setText(String s)
    {
        text = s;
    }

    @Override
    public final String toString()
    {
        // name is never set here, so it prints as null.
        return (new StringBuilder("ChatMsgEntity [name=")).append(name).append(", date=").append(date).append(", text=").append(text).append(", isComMeg=").append(isComMeg).append("]").toString();
    }
}
