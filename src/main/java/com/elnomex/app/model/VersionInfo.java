/*
 * Turns the server's version-check JSON reply into an update record. fromJson reads the nested
 * "result" object, copies its fields into a fresh instance, and maps parse failures to
 * AppException.
 */
package com.elnomex.app.model;

import java.io.Serializable;

import com.elnomex.app.company.AppException;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionInfo extends BaseResult implements Serializable
{
    /**
     * The string fields start empty, and optString also returns "" for a missing key.
     */
    private String versionNo = "";
    private String versionCode = "";
    private String versionName = "";
    private String content = "";
    private String url = "";
    /**
     * Defaults to false, both here and when the key is missing.
     */
    private boolean enforce;

    public final String getVersionCode() { return this.versionCode; }
    

    public final String getContent() { return this.content; }
    

    public final String getUrl() { return this.url; }
    

    public final boolean isEnforce() { return this.enforce; }

    
    
    /**
     * Needs a top-level object that contains a "result" object. If "result" is missing or the text
     * is malformed, a JSONException is thrown and rethrown as AppException, so callers never
     * receive a partial entity. Missing keys inside "result" are tolerated and fall back to their
     * defaults.
     */
    public static VersionInfo fromJson(final String response) throws AppException {
    	final VersionInfo entity = new VersionInfo();
        try {
        	
        	final JSONObject json_result = new JSONObject(response).getJSONObject("result");
        	
        	final String versionNo= json_result.optString("versionNo");
        	final String versionCode= json_result.optString("versionCode"); 
        	final String versionName= json_result.optString("versionName"); 
        	final String content= json_result.optString("content");
        	final String url= json_result.optString("url");
        	final boolean enforce= json_result.optBoolean("enforce");
        	
        	entity.versionNo=versionNo;
        	entity.versionCode=versionCode;
        	entity.versionName=versionName;
        	entity.content=content;
        	entity.url=url;
        	entity.enforce=enforce;
        	
        	// message and resultCode are read from inside "result", not from the top level. They
        	// are stored through the inherited setters, and a missing resultCode becomes 0.
        	entity.setMessage(json_result.optString("message"));
        	entity.setResultCode(json_result.optInt("resultCode"));
        	
        } catch (JSONException e) { throw AppException.fromParseException(e); }
        return entity;
    }
 

    
    @Override
    public final String toString()
    {
    	// Includes versionNo and versionName, which have no getters, so this is the only shown way
    	// to see them.
    	return "Update [versionNo=" + versionNo + ", versionCode=" + versionCode + ", versionName=" + versionName + ", content=" + content + ", url=" + url + ", enforce=" + enforce+ "]";
    }
}
