/*
 * Shows every library word in a list grouped under letter headers, with a search row on top whose
 * text filters the list as it changes. adapterSetting rebuilds the per-letter word lists, the
 * label list for IndexView and a parallel code list that WordListAdapter decodes into row types.
 * It runs once at creation with empty text and again after every edit. Tapping a word looks its
 * text up in wordToId and opens Switcher at that word's alphabetical position.
 */
package com.fenvenor.wordlover.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvenor.wordlover.R;
import com.fenvenor.wordlover.singleton.Singleton;
import com.fenvenor.wordlover.switcher.Switcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 这是单词列表活动
 * 
 */
public class WordListActivity extends Activity {
	ListView list;
	Button btn;
	EditText editText;
	WordListAdapter adapter;//用于在distinction下寻找view
	View searchView;
	/**
	 * Count of letters with at least one match in the current pass; header rows are coded as its
	 * negative, so the nth header gets -n.
	 */
	int letterNum = 0;
	/**
	 * Holds "#" for the search row, then each matching letter followed by its words, in row order.
	 */
	private ArrayList<String> al;//用于索引的arraylist
	/**
	 * Matches found so far under the current letter; the first one adds the header.
	 */
	int k;
	private IndexView iv;
	LinearLayout ll;
	/**
	 * Maps word text to its index in Singleton.alphaArray, not to a library id; a repeated word
	 * keeps the last index.
	 */
	public static Map<String, Integer> wordToId;
	public static final String ITEM_TITLE = "title";
	public static final String ITEM_CAPTION = "caption";
	/**
	 * One list of matching words per letter, index 0 for 'a' through 25 for 'z'.
	 */
	ArrayList<String> s[];
	/**
	 * Row codes in step with al: 0 for the search row, -n for the nth header, and k*100 plus the
	 * letter index for the kth match under a letter.
	 */
	ArrayList<Integer> typelist;
	
	/**
	 * Walks Singleton.alphaArray once for all 26 letters: j never goes back, and each letter's run
	 * ends at the first word with another initial, so the array must be ordered by first letter
	 * from a to z.
	 */
	private void adapterSetting(String substring) {
		int Size = Singleton.Size;
		String lowerSubstring = substring.toLowerCase();
		al.clear();
		al.add("#");
		typelist = new ArrayList<Integer>();
		typelist.add(0);
		int j = 0;
		letterNum = 0;
		for (char i = 'a'; i <= 'z'; ++i) {
			s[i-97].clear();
			k = 0;
			for (;;++j) {
				if (j >= Size)
					break;
				String str = Singleton.wordLibrary.getWordWithID(Singleton.alphaArray[j]);
				char fLetter = str.charAt(0);
				// é counts as e, so such words stay inside the e run instead of ending it.
				if (fLetter == 'é')
					fLetter = 'e';
				if (fLetter != i) {
					break;
				}
				
				// Only the search text is lowercased; the stored word is compared as it is.
				if (str.contains(lowerSubstring)) {
					
					if (k == 0) {
						++letterNum;
						al.add(String.valueOf(i).toUpperCase());
						typelist.add(-letterNum);
					}
					s[i-97].add(Singleton.wordLibrary.getWordWithID(Singleton.alphaArray[j]));
					al.add(Singleton.wordLibrary.getWordWithID(Singleton.alphaArray[j]));
					// Example: the third match under 'c' has k=2 and letter index 2, giving code
					// 202.
					typelist.add(k*100+i-97);
					++k;
				}
			}
		}
		
		adapter = new WordListAdapter(WordListActivity.this, searchView, typelist);
		// Sections are added in the same a-to-z order and only for letters with matches, so header
		// n-1 in the adapter lines up with code -n.
		for (char i = 'a'; i <= 'z'; ++i) {
			if (s[i-97].size() > 0) {
				adapter.addSection(String.valueOf(i).toUpperCase(),
						new ArrayAdapter<String>(WordListActivity.this,
								R.layout.list_item, s[i - 97]));
			}
		}
		list.setAdapter(adapter);
		ll = (LinearLayout)findViewById(R.id.wordindexview);
		// replace the index view built for the previous search text
		if (iv != null) {
			ll.removeView(iv);
		}
		iv = new IndexView(this, list, al);
		ll.addView(iv);
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.list_all);
		
		Button backBtn = (Button)findViewById(R.id.return_button);
		backBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				WordListActivity.this.finish();
			}
			
		});
		
		s = new ArrayList[26];
		for (int i = 0; i < 26; ++i)
			s[i] = new ArrayList<String>();
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		searchView = factory.inflate(R.layout.searchview, null);
		
		al = new ArrayList<String>();
		editText = (EditText) searchView.findViewById(R.id.searchEdit);
		btn = (Button) searchView.findViewById(R.id.searchBtn);
		editText.addTextChangedListener(new TextWatcher() {

			// Every edit rebuilds the adapter and the index from scratch.
			public void afterTextChanged(Editable s) {
				String substring = editText.getText().toString();
				adapterSetting(substring);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			
		});
		btn = (Button) searchView.findViewById(R.id.searchBtn);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Clearing the text fires afterTextChanged, which restores the full list.
				editText.setText("");
				editText.clearFocus();
			}
		});
		list = (ListView) findViewById(R.id.wordlistview);
		adapterSetting("");
		// Built after the first adapterSetting; only the item click reads it.
		wordToId = new HashMap<String, Integer>();
		for (int i = 0; i < Singleton.Size; ++i) {
			wordToId.put(Singleton.wordLibrary.getWordWithID(Singleton.alphaArray[i]), i);
		}

		//editText失去焦点时隐藏软键盘
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View arg0, boolean hasFocus) {
				if (hasFocus == false) {
					getWindow().setSoftInputMode(WindowManager.LayoutParams.
							SOFT_INPUT_STATE_HIDDEN);
				}
			}
		});
		
		// 监听指定单词的点击事件
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
				Bundle bundle = new Bundle();
				// row 0 is the search row, not a word
				if (position > 0 && wordToId.get(((TextView) view.findViewById(R.id.list_item_title))
						.getText().toString()) != null) {
					bundle.putInt(
							"position", wordToId.get(((TextView) view.findViewById(R.id.list_item_title))
							.getText().toString()));
					Intent intent = new Intent(WordListActivity.this, Switcher.class);
					intent.putExtras(bundle);
					WordListActivity.this.startActivity(intent);
				}
			}
		});
	}
}
