/*
 * Pages through the starred words: the page list is filled from the starred list's word ids in
 * index order, and paging starts at the intent's "position" extra.
 */
package com.fenvenor.wordlover.switcher;

import android.os.Bundle;

public class StarredWordSwitcher extends Switcher{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void librarySetting() {
		totalPageNum = slist.count();
		curPageNum = this.getIntent().getExtras().getInt("position");
		for(int i=0;i<totalPageNum;i++) idList.add(new Integer(slist.wordIdAtIndex(i)));	
	}

}
