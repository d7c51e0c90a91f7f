/*
 * Holds one chat message: its send date, its text, a name that no accessor exposes, and whether it
 * is incoming. Instances are filled by ChatPage.parse and read by ChatAdapter.
 */
package com.example.facedemo;

import com.elnomex.app.model.BaseResult;

public final class ChatMessage extends BaseResult
{

    private String date;
    private boolean incoming;
    private String name;
    private String text;

    public ChatMessage()
    {
        // Messages count as incoming unless setIncoming says otherwise.
        incoming = true;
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
        return incoming;
    }

    public final void setDate(String date)
    {
        this.date = date;
    }

    public final void setIncoming(boolean incoming)
    {
        this.incoming = incoming;
    }

    public final void setText(String text)
    {
        this.text = text;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("ChatMsgEntity [name=")).append(name).append(", date=").append(date).append(", text=").append(text).append(", isComMeg=").append(incoming).append("]").toString();
    }
}
