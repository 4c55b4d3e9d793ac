/*
 * Checks the word list and starred list screens with the sample library. In the word list,
 * position 0 is a search row, followed by letter headers and their words. The tests read rows
 * through the adapter, filter through the search box, jump by touching the letter index and tap
 * rows to open cards. The starred test saves ids first, deletes the checked rows in edit mode and
 * checks that the result survives a new start.
 */
package com.fenvenor.wordlover.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvenor.wordlover.AppTest;
import com.fenvenor.wordlover.R;
import com.fenvenor.wordlover.singleton.Singleton;
import com.fenvenor.wordlover.switcher.StarredWordSwitcher;
import com.fenvenor.wordlover.switcher.Switcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ListsTest extends AppTest {

	/** The text of each row below the search row. */
	static List<String> rows(ListView list) {
		// Position 0 is the search row, so the loop starts at 1 and casts each other row to
		// TextView.
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 1; i < list.getAdapter().getCount(); i++)
			rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		return rows;
	}

	/** Taps the row on the screen. */
	static void tapRow(ListView list, int position) {
		// Idling first lets the list lay out its children, because getChildAt only covers rows on
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		// The child index is the adapter position minus the first visible position.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	@Test
	public void wordListShowsSectionsFiltersAndOpensTheWord() {
		WordListActivity words = open(home().get(), R.id.wordListBtn, WordListActivity.class).get();
		ListView list = (ListView) words.findViewById(R.id.wordlistview);
		assertTrue(list.getAdapter().getView(0, null, list).findViewById(R.id.searchEdit) != null);
		// Each word sits under a header for its first letter, with élan under E.
		assertEquals(Arrays.asList("A", "abate", "aberrant", "abeyance", "C", "cajole", "candor", "E", "élan", "enervate",
				"G", "garrulous", "L", "laconic", "lucid", "O", "obdurate", "P", "placate", "Q", "quiescent", "Z", "zeal"),
				rows(list));

		EditText search = (EditText) words.findViewById(R.id.searchEdit);
		View clear = words.findViewById(R.id.searchBtn);
		search.setText("ac");
		// ac matches laconic and placate, and only their letters keep a header.
		assertEquals(Arrays.asList("L", "laconic", "P", "placate"), rows(list));
		search.setText("xyz");
		// With no match only the search row remains.
		assertEquals(1, list.getAdapter().getCount());
		clear.performClick();
		// Clearing restores all 23 rows plus the search row.
		assertEquals(24, list.getAdapter().getCount());

		// Tapping the search row opens nothing.
		tapRow(list, 0);
		assertNull(shadowOf(words).getNextStartedActivity());
		// Position 9 is élan: rows index 8 plus the search row at 0.
		tapRow(list, 9);
		Switcher card = started(words, Switcher.class).get();
		assertEquals("élan", label(card));
		// Right pages to the next word in list order, enervate.
		card.findViewById(R.id.right).performClick();
		assertEquals("enervate", label(card));
	}

	@Test
	public void indexMovesTheListToTheSection() {
		WordListActivity words = open(home().get(), R.id.wordListBtn, WordListActivity.class).get();
		ListView list = (ListView) words.findViewById(R.id.wordlistview);
		shadowOf(Looper.getMainLooper()).idle();
		View index = ((LinearLayout) words.findViewById(R.id.wordindexview)).getChildAt(0);
		// entries: # A C E G L O P Q Z; E is the fourth
		float y = index.getHeight() * 3.5f / 10;
		long t = SystemClock.uptimeMillis();
		index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// Position 8 is the E header: the search row is 0, the A block is 1 to 4 and the C block
		// is 5 to 7.
		assertEquals(8, list.getFirstVisiblePosition());
	}

	@Test
	public void starredListDeletesTheCheckedWordsAndOpensAWord() {
		// The launch comes first so the starred list exists, and synchronize saves the three ids.
		launch();
		for (int wid : new int[] {3, 0, 7})
			Singleton.starredList.insert(wid);
		Singleton.starredList.synchronize();
		StarredListActivity starred = open(home().get(), R.id.starredListBtn, StarredListActivity.class).get();
		ListView list = (ListView) starred.findViewById(R.id.slist);
		shadowOf(Looper.getMainLooper()).idle();
		// Outside edit mode the row checkboxes are hidden.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.checkbox).getVisibility());

		starred.findViewById(R.id.edit_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("删除", ((TextView) starred.findViewById(R.id.edit_button)).getText().toString());
		View checkbox = list.getChildAt(0).findViewById(R.id.checkbox);
		assertEquals(View.VISIBLE, checkbox.getVisibility());
		// Rows 0 and 2 hold ids 3 and 7, since rows follow insertion order; pressing the button
		// again deletes them and leaves only 0.
		checkbox.performClick();
		list.getChildAt(2).findViewById(R.id.checkbox).performClick();
		starred.findViewById(R.id.edit_button).performClick();
		assertEquals(Arrays.asList(0), Singleton.starredList.starredList());
		launch();
		// A new launch reads back the shortened list, so the deletion was saved.
		assertEquals(Arrays.asList(0), Singleton.starredList.starredList());

		starred = open(home().get(), R.id.starredListBtn, StarredListActivity.class).get();
		list = (ListView) starred.findViewById(R.id.slist);
		tapRow(list, 0);
		// The remaining id 0 opens as laconic in the starred-word card screen.
		assertEquals("laconic", label(started(starred, StarredWordSwitcher.class).get()));
	}
}
