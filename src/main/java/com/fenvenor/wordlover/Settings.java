/*
 * Edits user settings held in the shared Singleton state: a word sort order chosen from four
 * mutually exclusive checkboxes, a no-detail toggle, a night-mode toggle, and a confirm dialog
 * that empties the starred list. initialize loads the current values from Singleton.userPreference
 * into the widgets. Listeners keep the widgets consistent while the screen is open, and onStop
 * writes the choices back each time the activity stops. The starred list is cleared as soon as the
 * dialog is confirmed, not when the screen stops.
 */
package com.fenvenor.wordlover;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fenvenor.wordlover.singleton.Singleton;

public class Settings extends Activity {
	private CheckBox[] sortModeCB;
	/**
	 * Index 0–3 of the selected sort checkbox; sortModeListener keeps it in step and onStop saves
	 * it.
	 */
	private int curSortMode;

	private CheckBox cbnd, cbnm;
	private View clearStarredList;
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private int confirmClear = 0;

	/**
	 * Makes the four boxes behave like radio buttons. Example: with box 2 selected, checking box 0
	 * sets curSortMode to 0 and unchecks box 2. That nested call arrives here with false, finds
	 * box 0 still checked and changes nothing. Unchecking the only checked box finds none checked,
	 * so the box is checked again.
	 */
	private CompoundButton.OnCheckedChangeListener sortModeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				int thisId = ((Integer) buttonView.getTag()).intValue();
				curSortMode = thisId;
				for (int i = 0; i < 4; ++i) {
					if (i != thisId && sortModeCB[i].isChecked()) {
						sortModeCB[i].setChecked(false);
					}
				}

			} else {
				boolean isEmpty = true;
				for (int i = 0; i < 4; ++i) {
					if (sortModeCB[i].isChecked()) {
						isEmpty = false;
						break;
					}
				}

				if (isEmpty)
					buttonView.setChecked(true);
			}
		}
	};

	private View.OnClickListener clearStarredListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showDialog(confirmClear);
		}

	};

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.settings);

		initialize();
	}

	@Override
	public void onStop() {
		super.onStop();

		// setOrder runs after the new word order has been stored. cbnd means "no detail", so its
		// state is inverted before it is saved.
		Singleton.userPreference.setWordOrder(curSortMode);
		Singleton.wordLibrary.setOrder();
		Singleton.userPreference.setAllDetailed(!cbnd.isChecked());
		Singleton.userPreference.setNightMode(cbnm.isChecked());
	}

	private void initialize() {
		sortModeCB = new CheckBox[4];
		sortModeCB[0] = (CheckBox) findViewById(R.id.cb1);
		sortModeCB[1] = (CheckBox) findViewById(R.id.cb2);
		sortModeCB[2] = (CheckBox) findViewById(R.id.cb3);
		sortModeCB[3] = (CheckBox) findViewById(R.id.cb4);

		curSortMode = Singleton.userPreference.getWordOrder();
		// Each box's state is set before its listener is attached, so loading the saved order
		// triggers no listener. A stored value outside 0–3 leaves every box unchecked.
		for (int i = 0; i < 4; ++i) {
			sortModeCB[i].setChecked(i == curSortMode);
			sortModeCB[i].setTag(new Integer(i));
			sortModeCB[i].setOnCheckedChangeListener(sortModeListener);
		}

		// Tapping a row selects its box only when that box is unchecked, so a row never turns its
		// own selection off.
		findViewById(R.id.cb1_row).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!sortModeCB[0].isChecked()) {
					sortModeCB[0].setChecked(true);
				}
			}
		});

		findViewById(R.id.cb2_row).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!sortModeCB[1].isChecked()) {
					sortModeCB[1].setChecked(true);
				}
			}
		});

		findViewById(R.id.cb3_row).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!sortModeCB[2].isChecked()) {
					sortModeCB[2].setChecked(true);
				}
			}
		});

		findViewById(R.id.cb4_row).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!sortModeCB[3].isChecked()) {
					sortModeCB[3].setChecked(true);
				}
			}
		});

		cbnd = (CheckBox) findViewById(R.id.check_nd);
		cbnd.setChecked(!Singleton.userPreference.getAllDetailed());
		findViewById(R.id.no_detail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cbnd.setChecked(!cbnd.isChecked());
			}
		});

		cbnm = (CheckBox) findViewById(R.id.check_nm);
		cbnm.setChecked(Singleton.userPreference.getNightMode());
		findViewById(R.id.night_mode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cbnm.setChecked(!cbnm.isChecked());
			}
		});

		clearStarredList = findViewById(R.id.clear_starred);
		clearStarredList.setOnClickListener(clearStarredListener);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Android calls onCreateDialog once per id and reuses that dialog on later showDialog
		// calls.
		if (id == confirmClear) {
			builder.setTitle("清空生词表");
			builder.setMessage("要清空生词表吗？（此操作不可恢复）");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// clear starredlist
					Singleton.starredList.clearList();
					Singleton.starredList.synchronize();

				}
			});
			builder.setNegativeButton("取消", null);
		}

		return builder.create();
	}
}
