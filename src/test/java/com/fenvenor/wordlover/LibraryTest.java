/*
 * Checks the screens reached from the main menu for the sample library. On the selection screen
 * the L3k box stays checked even after a click. The home shows the library name and counts and
 * opens each of its screens, and a star added on a word card shows up in its starred count.
 */
package com.fenvenor.wordlover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.fenvenor.wordlover.list.StarredListActivity;
import com.fenvenor.wordlover.list.WordListActivity;
import com.fenvenor.wordlover.switcher.StructuredSwitcher;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class LibraryTest extends AppTest {

	@Test
	public void selectLibraryKeepsL3kChecked() {
		SelectLibrary select = open(launch().get(), R.id.selectlibrary, SelectLibrary.class).get();
		CheckBox l3k = (CheckBox) select.findViewById(R.id.l3k_cb);
		assertTrue(l3k.isChecked());
		// A click would toggle an ordinary CheckBox, but this one must stay checked.
		l3k.performClick();
		assertTrue(l3k.isChecked());
	}

	@Test
	public void homeShowsTheLibraryAndOpensItsScreens() {
		ActivityController<WordLibraryMainActivity> controller = home();
		WordLibraryMainActivity home = controller.get();
		assertEquals("《GRE核心词汇考法精析》", text(home, R.id.libraryName));
		assertEquals("14词", text(home, R.id.libraryCapacity));
		assertEquals("0词", text(home, R.id.starredListCount));

		open(home, R.id.lib_button, Settings.class);
		open(home, R.id.wordListBtn, WordListActivity.class);
		open(home, R.id.starredListBtn, StarredListActivity.class);
		ActivityController<StructuredSwitcher> cards = open(home, R.id.wordCardBtn, StructuredSwitcher.class);
		cards.get().findViewById(R.id.star).performClick();
		// Stopping the card screen saves the star; restarting the home makes it show the new
		// starred count of one word.
		cards.pause().stop();
		controller.pause().stop().restart();
		assertEquals("1词", text(home, R.id.starredListCount));

		home.findViewById(R.id.return_button).performClick();
		// The return button finishes the home activity.
		assertTrue(home.isFinishing());
	}
}
