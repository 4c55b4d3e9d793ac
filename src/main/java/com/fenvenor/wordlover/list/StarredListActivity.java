/*
 * Shows the starred words with a button that toggles edit mode: the first press reveals the row
 * checkboxes, and the second deletes the ticked words from the starred list and leaves edit mode.
 * Tapping a word opens StarredWordSwitcher at that row's position.
 */
package com.fenvenor.wordlover.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.fenvenor.wordlover.R;
import com.fenvenor.wordlover.switcher.StarredWordSwitcher;

/**
 * 这是被收藏单词列表活动
 * <p>
 * StarredList的单词列表显示可选择删除效果的版本
 */
public class StarredListActivity extends Activity {

	private ListView list;
	private Button editModeBtn;
	private StarredListAdapter mAdapter;
	private boolean editMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.starredlist);
		initialize();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Setting the adapter again on each start makes the list re-read its count from the shared
		// starred list, so changes made on other screens show on return.
		list.setAdapter(mAdapter);
	}

	/** 初始化 */
	private void initialize() {
		list = (ListView) findViewById(R.id.slist);
		editModeBtn = (Button) findViewById(R.id.edit_button);
		mAdapter = new StarredListAdapter(this);
		editMode = false;

		editModeBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// deleteSelected must run before editMode flips, while the ticks collected in this
				// edit session are still held.
				if (editMode) {
					mAdapter.deleteSelected();
					editModeBtn.setText("编辑");
				} else {
					editModeBtn.setText("删除");
				}
				editMode = !editMode;
				mAdapter.setEditMode(editMode);
				// Setting the same adapter again makes the list rebuild its rows; the adapter
				// applies checkbox visibility only when it inflates a row, so this is what reveals
				// them.
				list.setAdapter(mAdapter);
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Bundle bundle = new Bundle();
				// The extra is a position in the starred list, not a word id.
				bundle.putInt("position", position);
				Intent intent = new Intent(StarredListActivity.this, StarredWordSwitcher.class);
				intent.putExtras(bundle);
				StarredListActivity.this.startActivity(intent);
			}
			
		});
	}
}
