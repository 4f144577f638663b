/*
 * Saves one account name and password pair in app preferences and reads each back separately. Both
 * save overloads go through saveAccInfo, which writes the two keys in one edit. The getters return
 * null when nothing has been saved.
 */
package com.velravik.video.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.entity.Session;

/**
 * Keeps the account name and password in the private preferences file SHARED_PREFS_NAME.
 * Velravik.getContext() must return a context first.
 */
public class CacheUtil {

	private final static String SHARED_PREFS_NAME = "VelravikCloud_Cache_";
	private final static String ACC_NAME_KEY = "username";
	private final static String ACC_PSW_KEY = "password";
	
	public static String getCacheCloudAccName(){
		return Velravik.getContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
				.getString(ACC_NAME_KEY, null);
	}
	public static String getCacheCloudAccPsw(){
		return Velravik.getContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
				.getString(ACC_PSW_KEY, null);
	}
	
	public static void saveCloudAccInfo(Session session){
		saveAccInfo(session.getUsername(), session.getPassword());
	}
	public static void saveCloudAccInfo(String username,String password){
		saveAccInfo(username, password);
	}
	private static void saveAccInfo(String username,String psd){
		SharedPreferences.Editor editor = Velravik.getContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(ACC_NAME_KEY, username);
		editor.putString(ACC_PSW_KEY, psd);
		// commit writes synchronously before returning, so the getters see both new values at
		// once; a null value removes its key.
		editor.commit();
	}
}
