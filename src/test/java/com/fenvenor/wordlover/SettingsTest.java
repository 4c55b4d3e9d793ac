/*
 * Checks the Settings screen opened from the library home. The order and detail choices must be
 * saved when the screen stops and must change what a new card screen shows. Clearing the starred
 * list must wait for the dialog's positive button, and the cleared list must also be what a fresh
 * launch reads back.
 */
package com.fenvenor.wordlover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;

import com.fenvenor.wordlover.singleton.Singleton;
import com.fenvenor.wordlover.switcher.StructuredSwitcher;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTest {

	/**
	 * Reads the checked state of one checkbox in the Settings layout.
	 */
	static boolean checked(Settings settings, int viewId) {
		return ((CheckBox) settings.findViewById(viewId)).isChecked();
	}

	@Test
	public void orderAndDetailsAreSavedAndTheCardsFollowThem() {
		WordLibraryMainActivity home = home().get();
		ActivityController<Settings> controller = open(home, R.id.lib_button, Settings.class);
		Settings settings = controller.get();
		assertTrue(checked(settings, R.id.cb1));
		// Clicking the whole row checks cb4 and unchecks cb1, so the order boxes behave as a
		// single choice.
		settings.findViewById(R.id.cb4_row).performClick();
		assertTrue(checked(settings, R.id.cb4));
		assertFalse(checked(settings, R.id.cb1));
		// Clicking the box of the order already chosen leaves it checked.
		settings.findViewById(R.id.cb4).performClick();
		assertTrue(checked(settings, R.id.cb4));
		settings.findViewById(R.id.no_detail).performClick();
		// Stopping the screen saves the choices before the card screen opens.
		controller.pause().stop();

		StructuredSwitcher cards = open(home, R.id.wordCardBtn, StructuredSwitcher.class).get();
		// Under the fourth order the cards start at garrulous; with no_detail chosen, the detail
		// has no line marked 例 but keeps the meaning.
		assertEquals("garrulous", label(cards));
		assertFalse(text(cards, R.id.detail).contains("例"));
		assertTrue(text(cards, R.id.detail).contains("喋喋不休的"));
	}

	@Test
	public void clearingTheStarredListAsksFirst() {
		launch();
		Singleton.starredList.insert(4);
		Singleton.starredList.synchronize();
		Settings settings = open(home().get(), R.id.lib_button, Settings.class).get();
		settings.findViewById(R.id.clear_starred).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs anything the click posted to the main looper before the count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, Singleton.starredList.count());

		settings.findViewById(R.id.clear_starred).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Singleton.starredList.count());
		// A fresh launch reads the list from storage, so 0 here shows the clearing was saved and
		// not only held in memory.
		launch();
		assertEquals(0, Singleton.starredList.count());
	}
}
