/*
 * Lazy singleton over the private SharedPreferences file "config_new", used by AppContext for
 * every setting. The first context passed to getInstance is kept for the life of the process, and
 * later contexts are ignored. Missing keys read as "" or false, and each write commits
 * synchronously before returning.
 */
package com.elnomex.app.company;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigStore
{
    private static ConfigStore instance=null;

    public static ConfigStore getInstance(Context ctx)
    {
        if (instance==null)
        {
        	// The context is set right after construction, so the instance is usable from the
        	// moment it is returned.
        	instance=new ConfigStore();
        	instance.appContext=ctx;
        }
        return instance;
    }
    
    private Context appContext;
    
    public String getString(String key)
    {
    	return appContext.getSharedPreferences("config_new", Context.MODE_PRIVATE).getString(key, "");
    }
    
    public boolean getBoolean(String key)
    {
    	return appContext.getSharedPreferences("config_new", Context.MODE_PRIVATE).getBoolean(key, false);
    }
    
    public void putString(String key,String value)
    {
    	SharedPreferences config = appContext.getSharedPreferences("config_new", Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = config.edit();
    	ed.putString(key, value);
    	ed.commit();
    }	
    
    public void putBoolean(String key,boolean value)
    {
    	SharedPreferences config = appContext.getSharedPreferences("config_new", Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = config.edit();
    	ed.putBoolean(key, value);
    	ed.commit();
    }
    
    public void removeKeys(String... keys)
    {
    	SharedPreferences.Editor editor = appContext.getSharedPreferences("config_new", Context.MODE_PRIVATE).edit();
    	// Keys that are absent are ignored, and all removals land in one commit.
    	for (String key : keys) editor.remove(key);
    	editor.commit();
    }
}
