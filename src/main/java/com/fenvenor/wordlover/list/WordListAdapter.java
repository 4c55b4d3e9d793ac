/*
 * Backs the word list with three row types decoded from integer codes: position 0 is the search
 * view, negative codes are letter headers, and other codes point into a per-letter section
 * adapter. Sections are stored by uppercase letter in insertion order while headers collects the
 * same letters in an ArrayAdapter, so a header code -n reads headers item n-1.
 */
package com.fenvenor.wordlover.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvenor.wordlover.R;
import com.fenvenor.wordlover.singleton.Singleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * WordListAdapter for WordListActivity
 */
public class WordListAdapter extends BaseAdapter {

    /**
     * Keyed by the uppercase letter that getItem and getView rebuild from the last two digits of a
     * code.
     */
    public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
    public final ArrayAdapter<String> headers;
    public final static int TYPE_SECTION_HEADER = 0;
    public final static int TYPE_SEARCH = 1;
    public final static int TYPE_SECTION = 2;
    /**
     * Row codes built by WordListActivity; its size is the row count.
     */
    private ArrayList<Integer> al;
    View searchView;

    public WordListAdapter(Context context, View searchView, ArrayList<Integer> al) {
        headers = new ArrayAdapter<String>(context, R.layout.list_header);
        this.al = al;
        this.searchView = searchView;
    }

    public void addSection(String section, Adapter adapter) {
        headers.add(section);
        sections.put(section, adapter);
    }

    public Object getItem(int position) {
        Object item = null;
        if (position == 0) {
        	item = null;
        } else if (al.get(position) < 0) {
        	// Example: code -2 reads headers item 1, the second letter added, returned in
        	// lowercase.
        	item = headers.getItem(-1 - al.get(position)).toLowerCase();
        } else {
            // Code 202 gives 202%100 = 2, the letter 'C', and 202/100 = 2, the third word in that
            // section.
            String section = String.valueOf(
            		(char)(al.get(position)%(100)+'A'));
            Adapter adapter = sections.get(section);
                
            item = adapter.getItem(al.get(position)/100);
        }

        return (item);
    }

    public int getCount() {
        return al.size();
    }

    public int getViewTypeCount() {
        // Must cover the three type constants 0 to 2, since the list keeps one pool of recycled
        // views per type.
        return 3;
    }

    public int getItemViewType(int position) {
    	return position == 0 ? TYPE_SEARCH : al.get(position) < 0 ? TYPE_SECTION_HEADER : TYPE_SECTION;
    }

    public boolean areAllItemsSelectable() {
        return false;
    }

    public boolean isEnabled(int position) {
        // Header rows ignore taps; the search row and the words stay enabled.
        return getItemViewType(position) != TYPE_SECTION_HEADER;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (position == 0) {
        	// Row 0 always gets the same search view instance, ignoring convertView, so its
        	// EditText keeps its text and listeners across rebuilt adapters.
        	view = searchView;
        } else if (al.get(position) < 0) {
            view = headers.getView(-1-al.get(position), convertView, parent);
        } else {
            String section = String.valueOf(
            		(char)(al.get(position)%(100)+'A'));
            Adapter adapter = sections.get(section);
                
            view = adapter.getView(al.get(position)/100, convertView, parent);
        }
        return (view);
    }

    public long getItemId(int position) {
        return (position);
    }

	/**
	 * Shows words by library id and reuses an inflated row by keeping its title TextView as the
	 * row's tag.
	 */
	public class SectionAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		private ArrayList<Integer> wordListId;

		public SectionAdapter(Context c, ArrayList<Integer> wordListId) {
			this.wordListId = wordListId;
			mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return wordListId.size();
		}

		public Object getItem(int position) {
			// Returns the stored id itself, not the word.
			return wordListId.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = null;
			TextView textView = null;
			if (convertView == null) {
				v = mInflater.inflate(R.layout.list_item, null);
				textView = (TextView) v.findViewById(R.id.list_item_title);
				v.setTag(textView);
			} else {
				textView = (TextView) convertView.getTag();
				v = convertView;
			}
			textView.setText(
					Singleton.wordLibrary.getWordWithID(wordListId.get(position)));
			return v;
		}
	}
}
