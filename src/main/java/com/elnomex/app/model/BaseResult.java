/*
 * Holds the outcome fields shared by single-record responses: a numeric result code, a message and
 * a comAllNew count. fromJson parses a JSON text, reads these values from its nested "result"
 * object, and turns any JSONException into an AppException through fromParseException. Subclasses
 * such as InterviewDetail and RecruitDetail reuse the setters for the same fields.
 */
package com.elnomex.app.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

public class BaseResult extends SerializableBase
{
    private int resultCode = 0;
    private int comAllNew;

    public final int getComAllNew(){
        return comAllNew;
    }
    private String message;

    /**
     * A code of 0 means success. Because fromJson uses optInt, a response with no resultCode key
     * also counts as success.
     */
    public final boolean isSuccess()
    {
        return resultCode == 0;
    }

    public final int getResultCode()
    {
        return resultCode;
    }

    public final void setResultCode(int i)
    {
        resultCode = i;
    }

    public final String getMessage()
    {
        return message;
    }

    public final void setMessage(String s)
    {
        message = s;
    }

    public BaseResult()
    {
        message = "";
    }

    @Override
    public String toString()
    {
        return (new StringBuilder("Result [resultCode=")).append(resultCode).append(", message=").append(message).append("]").toString();
    }

    public static BaseResult fromJson(String s)   throws AppException
    {
        BaseResult result =new BaseResult();
        try
        {
            JSONObject jsonObject = (new JSONObject(s)).getJSONObject("result");
            result.resultCode =  jsonObject.optInt("resultCode");
            result.comAllNew =  jsonObject.optInt("comAllNew");
            result.message = jsonObject.optString("message");
        } catch (JSONException e)
        {
            throw AppException.fromParseException(e);
        }
        return result;
    }
}
