/*
 * Parses a send-permission response from its result object into int and boolean flags plus session
 * and company text; missing keys read as 0, false or empty, and JSON errors become AppException.
 */
package com.elnomex.app.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.elnomex.app.company.AppException;

public final class SendStatus extends BaseResult {
	private int allowSend;
	private Boolean allowed;
	private String sessionNo;
	private String companyName;
	private int hasNew;

	public final int getHasNew() {
		return hasNew;
	}

	public final String getSessionNo() {
		return sessionNo;
	}

	/**
	 * 是否允许服务器发送
	 */
	public final Boolean getAllowed() {
		return allowed;
	}

	/**
	 * 当前是否允许
	 */
	public final int getAllowSend() {
		return allowSend;
	}
	public static SendStatus parse(String json) throws AppException{
		SendStatus instance = new SendStatus();
		try{
			JSONObject result = (new JSONObject(json)).getJSONObject("result");
			instance.allowSend = result.optInt("allowSend");
			instance.hasNew = result.optInt("hasNew");
			// Filled from the key allow, not allowed; optBoolean gives false when that key is
			// absent, so this Boolean is never null after parse.
			instance.allowed = result.optBoolean("allow");
			instance.sessionNo = result.optString("sessionNo");
			instance.companyName = result.optString("companyName");
			
			instance.setResultCode(result.optInt("resultCode"));
			instance.setMessage(result.optString("message"));
		}catch(JSONException e){
			throw AppException.fromParseException(e);
		}
		return instance;
		
	}
}
