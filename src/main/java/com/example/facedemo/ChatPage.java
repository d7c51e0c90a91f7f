/*
 * One page of chat history parsed from a server JSON reply. parse reads the result object, turns
 * each chatMessagePage entry into a ChatMessage, and copies the result code, message, page number,
 * page size and total count into the page; any parse error becomes an AppException. The message
 * list is returned by reference, so the chat handlers reverse, extend and clear it in place.
 */
package com.example.facedemo;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.PagedResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatPage extends PagedResult
{

    private ArrayList messages;
    private int totalCount;

    public ChatPage()
    {
        messages = new ArrayList<>();
    }

    public static ChatPage parse(String json)
        throws AppException
    {
        ChatPage chatPage = new ChatPage();
        try
        {
            JSONObject result = (new JSONObject(json)).getJSONObject("result");
            JSONArray jsonArray = result.optJSONArray("chatMessagePage");
            // A missing or non-array chatMessagePage gives an empty page that still carries the
            // status fields.
            if (jsonArray != null)
            {
                int i = 0;
                while (i < jsonArray.length())
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setDate(jsonObject.getString("sendDate"));
                    chatMessage.setText(jsonObject.getString("content"));
                    boolean incoming;
                    // Only sender 1 marks a message outgoing; sender 2, for example, yields
                    // incoming true.
                    if (jsonObject.getInt("sender") != 1)
                    {
                        incoming = true;
                    } else
                    {
                        incoming = false;
                    }
                    chatMessage.setIncoming(incoming);
                    chatPage.messages.add(chatMessage);
                    i++;
                }
            }
            // Status fields use opt getters, so absent keys give 0 or an empty string instead of
            // failing.
            chatPage.setResultCode(result.optInt("resultCode"));
            chatPage.setMessage(result.optString("message"));
            chatPage.setPageNo(result.optInt("pageNo"));
            chatPage.totalCount = result.optInt("totalCount");
            chatPage.setPageSize(result.optInt("pageSize"));
            return chatPage;
        }
        catch (Exception exception)
        {
            throw AppException.fromParseException(exception);
        }
    }

    public final ChatMessage getMessage(int i)
    {
        // A negative index gives null; an index at or past the size throws from ArrayList.
        return i < 0 ? null : (ChatMessage)messages.get(i);
    }

    public final ArrayList getMessages()
    {
        return messages;
    }

    public final int getTotalCount()
    {
        return totalCount;
    }

    @Override
    public final int size()
    {
        return messages.size();
    }
}
