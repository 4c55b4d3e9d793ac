/*
 * Hub screen for the current word library: it shows the library's name, its word count and the
 * starred-list count. It also opens the settings, word card, word list and starred list screens.
 * Views are looked up once in initialize, and the name is set there from Singleton.wordLibrary.
 * Both counts are refreshed in onStart so they reflect changes made in the screens it launches,
 * such as clearing the starred list.
 */
package com.fenvenor.wordlover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvenor.wordlover.list.StarredListActivity;
import com.fenvenor.wordlover.list.WordListActivity;
import com.fenvenor.wordlover.singleton.Singleton;
import com.fenvenor.wordlover.switcher.StructuredSwitcher;

public class WordLibraryMainActivity extends Activity {

	Button setting = null;
	ImageButton wordCardBtn = null;
	ImageButton wordListBtn = null;
	ImageButton starredListBtn = null;
	TextView libraryName = null;
	TextView libraryCapacity = null;
	TextView starredListCount = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordlibrary_main);

		initialize();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Runs every time the screen becomes visible again, not only on creation. Counts get the 词
		// suffix, so a count of 120 is shown as "120词".
		libraryCapacity.setText(Singleton.wordLibrary.getSize() + "词");
		starredListCount.setText(Singleton.starredList.count() + "词");
	}

	private void initialize() {
		Button backBtn = (Button) findViewById(R.id.return_button);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Closing this activity returns to the screen that started it.
				finish();
			}
		});

		setting = (Button) findViewById(R.id.lib_button);
		wordCardBtn = (ImageButton) findViewById(R.id.wordCardBtn);
		wordListBtn = (ImageButton) findViewById(R.id.wordListBtn);
		starredListBtn = (ImageButton) findViewById(R.id.starredListBtn);
		libraryName = (TextView) findViewById(R.id.libraryName);
		libraryCapacity = (TextView) findViewById(R.id.libraryCapacity);
		starredListCount = (TextView) findViewById(R.id.starredListCount);

		// The name is set only here, so it does not change on return from another screen; it is
		// read again only when this activity is recreated.
		libraryName.setText(Singleton.wordLibrary.getWordLibraryName());

		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WordLibraryMainActivity.this, Settings.class);
				startActivity(intent);

			}

		});

		wordCardBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WordLibraryMainActivity.this, StructuredSwitcher.class);
				startActivity(intent);

			}

		});

		wordListBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WordLibraryMainActivity.this, WordListActivity.class);
				startActivity(intent);

			}

		});

		starredListBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WordLibraryMainActivity.this, StarredListActivity.class);
				startActivity(intent);
			}

		});

	}
}
