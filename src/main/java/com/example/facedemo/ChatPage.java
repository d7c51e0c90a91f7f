package com.example.facedemo;

import com.elnomex.app.company.AppException;
import com.elnomex.app.model.PagedResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of chat history, parsed from the JSON "result" object.
 */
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
        ChatPage chatpage = new ChatPage();
        try
        {
            JSONObject result = (new JSONObject(json)).getJSONObject("result");
            // A missing array gives an empty page with no error.
            JSONArray jsonarray = result.optJSONArray("chatMessagePage");
            if (jsonarray != null)
            {
                int i = 0;
                while (i < jsonarray.length())
                {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    ChatMessage chatmessage = new ChatMessage();
                    chatmessage.setDate(jsonobject.getString("sendDate"));
                    chatmessage.setText(jsonobject.getString("content"));
                    boolean flag;
                    // Any sender other than 1 is incoming.
                    if (jsonobject.getInt("sender") != 1)
                    {
                        flag = true;
                    } else
                    {
                        flag = false;
                    }
                    chatmessage.setIncoming(flag);
                    chatpage.messages.add(chatmessage);
                    i++;
                }
            }
            chatpage.setResultCode(result.optInt("resultCode"));
            chatpage.setMessage(result.optString("message"));
            chatpage.setPageNo(result.optInt("pageNo"));
            // Absent numeric fields become 0 through optInt.
            chatpage.totalCount = result.optInt("totalCount");
            chatpage.setPageSize(result.optInt("pageSize"));
            return chatpage;
        }
        catch (Exception exception)
        {
            // Any JSON error, including a missing "result" or a required message field, becomes an
            // AppException.
            throw AppException.fromParseException(exception);
        }
    }

    public final ChatMessage getMessage(int i)
    {
        // A negative index returns null; an index past the end still throws.
        return i < 0 ? null : (ChatMessage)messages.get(i);
    }

    public final ArrayList getMessages()
    {
        // The live list; callers clear and reverse it in place.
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
