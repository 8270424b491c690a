/*
 * Wraps a SharedPreferences file behind a process-wide singleton plus typed get and put helpers.
 * init(Context) must run before getInstance(), which returns null until then; that instance reads
 * the file "com.syletro.android.accupass", while the two-argument constructor opens a file the
 * caller names. Keys and string values go through encrypt on write and decrypt on read, and both
 * return their input unchanged. Each put uses commit, so it blocks until the value is written.
 */
package com.syletro.android.accupass.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

public class SpInfo {
	private static final int EXP = 1235;
	
	private static SpInfo instance;
	private SharedPreferences sp;
	private String SP_KEY ="ACCUPASS_MANAGER";

	/**
	 * Type codes accepted by getSP; any other value leaves its result null.
	 */
	public static final int SP_INTEGER = 0;
	public static final int SP_STRING = 1;
	public static final int SP_BOOLEAN = 2;
	public static final int SP_LONG = 3;
	
	public static void init(Context ctx){
		instance = new SpInfo(ctx);
	}
	
	public static SpInfo getInstance(){
		return instance;
	}
	
	public SharedPreferences getSharedPreferences(){
		return sp;
	}
	
	public SpInfo(Context ctx, String thisSP_KEY){
		SP_KEY = thisSP_KEY;
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		sp = ctx.getSharedPreferences(SP_KEY, 0);
	}
	
	public SpInfo(Context ctx){
		sp = ctx.getSharedPreferences("com.syletro.android.accupass", 0);
	}	
	
	
    public boolean getBoolean(String key){  
    	return sp.getBoolean(encrypt(key), false);  
    }
	
    public boolean getBoolean(String key, boolean defValue){
    	return sp.getBoolean(encrypt(key), defValue);  
    }
    
    public int getInt(String key){
    	return sp.getInt(encrypt(key), 0);  
    }
    
    public int getInt(String key, int defValue){
    	return sp.getInt(encrypt(key), defValue);  
    }
    
    public long getLong(String key){
    	return sp.getLong(encrypt(key), 0);  
    }
    
    public long getLong(String key, long defValue){
    	return sp.getLong(encrypt(key), defValue);  
    }
    
    public String getString(String key){
    	return decrypt(sp.getString(encrypt(key), ""));  
    }
        
    public String getString(String key, String defValue){
    	// The default is passed through encrypt so that decrypt turns it back into the caller's
    	// value when the key is absent.
    	return decrypt(sp.getString(encrypt(key), encrypt(defValue)));  
    }
    
    public void removeSP(String key){
    	sp.edit().remove(encrypt(key)).commit();
    }
    
    public void clearSP(){
    	sp.edit().clear().commit();
    }
    
    /**
     * Returns a boxed value chosen by dataType, with the same defaults as the one-argument getters
     * (0, "", false, 0L); strings come back without decrypt.
     */
    public Object getSP(int dataType, String key){
    	Object result = null;
    	switch (dataType) {
		case SP_INTEGER:
			result = sp.getInt(encrypt(key), 0);
			break;
		case SP_STRING:
			result =  sp.getString(encrypt(key), "");
			break;
		case SP_BOOLEAN:
			result =  sp.getBoolean(encrypt(key), false);
			break;
		case SP_LONG:
			result =  sp.getLong(encrypt(key), 0L);
			break;
		}
		return result;
    }
    
    public void putString(String key, String value){  
    	sp.edit().putString(encrypt(key), encrypt(value)).commit();  
    }
    
    public void putInt(String key, int value){  
    	sp.edit().putInt(encrypt(key), value).commit();  
    }
    
    public void putBoolean(String key, boolean value){  
    	sp.edit().putBoolean(encrypt(key), value).commit();  
    }
    
    public boolean putLong(String key, long value){  
    	// Unlike the other setters, this returns commit's result, which is true only when the
    	// write succeeded.
    	return sp.edit().putLong(encrypt(key), value).commit();  
    }
    
    public static String encrypt(String value){
    	String result = value; 
		return result;
    }
    
    public static String decrypt(String value){
    	String result = value; 
		return result;
    } 
    
    /**
     * Copies the stored (encrypted) keys into a new list in the map's unspecified iteration order.
     */
    public ArrayList<String> getAllKey() {
    	ArrayList<String> result = new ArrayList<String>();
    	Iterator<String> i = sp.getAll().keySet().iterator();
    	while (i.hasNext()) { 
    		result.add(i.next()); 
    	}
    	return result;
	} 
}
