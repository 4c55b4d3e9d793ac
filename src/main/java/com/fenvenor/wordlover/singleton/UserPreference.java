/*
 * Reads and writes single settings in one private SharedPreferences file named by PREFS_NAME.
 * Every accessor reopens that file by name, and each setter commits one key immediately. Each
 * getter returns a fixed default when its key has never been written.
 */
package com.fenvenor.wordlover.singleton;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreference {

	// Preference file name
	public static final String PREFS_NAME = "WordLoverPrefsFile";
	
	private Context context;
	
	public UserPreference(Context c) {
		this.context = c;
	}

	// Set 当前单词
	public void setCurrentWordId(int currentWordId) 
	{
		// commit writes synchronously on the calling thread, and its boolean success result is
		// ignored here.
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putInt("CurrentWordId", currentWordId);
		// putInt only stages the change in the editor; without commit it would never reach the
		// file.
		editor.commit();
	}
	
	// Get 当前单词，初次读取时默认为0
	public int getCurrentWordId() 
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Key strings must match their setters exactly. Renaming one leaves earlier saved values
		// unread, and the getter then returns its default.
		return settings.getInt("CurrentWordId", 0);
	}

	// Set 当前词库
	public void setLibraryIndex(int libraryIndex) 
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putInt("LibraryIndex", libraryIndex);
		editor.commit();
	}
	
	// Get 当前词库
	public int getLibraryIndex() 
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Returns 0 when no library index has been stored.
		return settings.getInt("LibraryIndex", 0);
	}
	
	// Set 默认排序
	public void setWordOrder(int wordOrder) 
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putInt("WordOrder", wordOrder);
		editor.commit();
	}
	
	// Get 默认排序
	public int getWordOrder() 
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);		
		// WordLibrary.setOrder treats 1, 2 and 3 as special orders. Any other value, including
		// this default 0, gives plain ascending index order.
		return settings.getInt("WordOrder", 0);
	}

	// Set 是否禁用滑动切换卡片
	public void setSwitchTransitionDisabled(boolean disabled) 
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean("SwitchTransitionDisabled", disabled);
		editor.commit();
	}
	
	// Get 是否禁用滑动切换卡片
	public boolean getSwitchTransitionDisabled() 
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Defaults to false, so card switching stays enabled until a setter stores true.
		return settings.getBoolean("SwitchTransitionDisabled", false);
	}
	
	// Set 是否历遍模式，默认是历遍模式
	public void setAllDetailed(boolean able) 
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean("AllDetailed", able);
		editor.commit();
	}
	
	// Get 是否历遍模式，默认是历遍模式
	public boolean getAllDetailed() 
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Unlike the other flags, this one defaults to true when unset.
		return settings.getBoolean("AllDetailed", true);
	}
	
	// Set 是否夜间模式，默认是白天模式
	public void setNightMode(boolean flag) 
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean("NightMode", flag);
		editor.commit();
	}
	
	// Get 是否夜间模式
	public boolean getNightMode() 
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Defaults to false, meaning day mode.
		return settings.getBoolean("NightMode", false);
	}
	
	// Set 用户信息是否已发送
	public void setSentUserInfo(boolean flag)
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putBoolean("SentUserInfo", flag);
		editor.commit();
	}
	
	// Get 用户信息是否已发送
	public boolean getSentUserInfo()
	{
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Stays false until setSentUserInfo(true) has been committed.
		return settings.getBoolean("SentUserInfo", false);
	}
}
