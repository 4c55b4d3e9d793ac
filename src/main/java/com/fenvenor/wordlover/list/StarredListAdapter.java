/*
 * Adapts the shared starred list to rows that show each word's text, looked up in the word library
 * by the stored id. Ticking a row's checkbox records its position in itemsToDelete, and
 * deleteSelected turns those positions into word ids and removes them. Checkbox visibility follows
 * editMode only when a row is first inflated.
 */
package com.fenvenor.wordlover.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvenor.wordlover.R;
import com.fenvenor.wordlover.singleton.Singleton;
import com.fenvenor.wordlover.singleton.StarredList;
import com.fenvenor.wordlover.singleton.WordLibrary;

import java.util.ArrayList;

/**
 * StarredList Adapter class
 */
public class StarredListAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	
	private StarredList slist;
	private WordLibrary wlib;
	
	private boolean editMode;
	/**
	 * Row positions, not word ids, ticked since the last deleteSelected; the checkbox listener
	 * keeps it free of duplicates.
	 */
	private ArrayList<Integer> itemsToDelete;
	
	public StarredListAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		slist = Singleton.starredList;
		wlib = Singleton.wordLibrary;
		editMode = false;
		itemsToDelete = new ArrayList<Integer>();
	}
	
	public void setEditMode(boolean mode) {
		editMode = mode;
	}
	
	/**
	 * Positions are mapped to word ids before anything is removed, because each removal shifts
	 * later positions: with rows 1 and 3 ticked, removing row 1 first would move the word at 3 to
	 * 2 and the wrong word would go. synchronize runs once after all removals, then the ticks are
	 * cleared.
	 */
	public void deleteSelected() {
		ArrayList<Integer> wordIds = new ArrayList<Integer>();
		for (int i = 0; i < itemsToDelete.size(); i++) {
			Integer index = itemsToDelete.get(i);
			wordIds.add(slist.wordIdAtIndex(index));
		}
		for (int i = 0; i < wordIds.size(); i++) {
			slist.remove(wordIds.get(i).intValue());
		}
		slist.synchronize();
		itemsToDelete.clear();
	}
	
	public int getCount() {
		return slist.count();
	}

	public String getItem(int position) {
		// The row label is the library's word for the id stored at that starred position.
		return wlib.getWordWithID(slist.wordIdAtIndex(position));
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wordrow, null);
			holder = new ItemHolder();
			holder.label = (TextView) convertView.findViewById(R.id.wordlabel);
			holder.cb = (CheckBox) convertView.findViewById(R.id.checkbox);
			if (editMode) {
				holder.cb.setVisibility(View.VISIBLE);
			}
			
			// Created once per inflated row; it reads the position from the checkbox tag, so a
			// recycled row acts on the position it currently shows.
			holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						if (!itemsToDelete.contains(buttonView.getTag()))
							itemsToDelete.add((Integer) buttonView.getTag());
					}
					else {
						// getTag returns Object, so remove(Object) is chosen and the matching
						// position value is removed rather than the element at that index.
						if (itemsToDelete.contains(buttonView.getTag()))
							itemsToDelete.remove(buttonView.getTag());
					}
				}
			});
			
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		
		holder.label.setText(getItem(position));
		// The tag is set before setChecked, which fires the listener; in the other order a
		// recycled checkbox would add or drop the position of the row it showed before.
		holder.cb.setTag(new Integer(position));
		if (itemsToDelete.contains(new Integer(position))) {
			holder.cb.setChecked(true);
		}
		else {
			holder.cb.setChecked(false);
		}
		
		return convertView;
	}
	
	private class ItemHolder {
		TextView label;
		CheckBox cb;
	}
}
