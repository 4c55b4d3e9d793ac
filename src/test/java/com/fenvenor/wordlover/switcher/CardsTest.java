/*
 * Checks the word card screen opened from the library home. The tests cover paging with the left
 * and right buttons and with horizontal drags, the saved position, the star, the detail mode
 * switched by tapping the word, the chapter dialog's two wheels and night colours. cards opens a
 * new card screen each time, and tap clicks a view on the card on show. drag sends a down, two
 * moves and an up, so both the card's swipe handling and WheelView see a whole gesture.
 */
package com.fenvenor.wordlover.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvenor.wordlover.AppTest;
import com.fenvenor.wordlover.R;
import com.fenvenor.wordlover.Settings;
import com.fenvenor.wordlover.WordLibraryMainActivity;
import com.fenvenor.wordlover.singleton.Singleton;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class CardsTest extends AppTest {

	static ActivityController<StructuredSwitcher> cards() {
		return open(home().get(), R.id.wordCardBtn, StructuredSwitcher.class);
	}

	/**
	 * The view is looked up on the current card for every click, because paging shows another
	 * card.
	 */
	static void tap(Switcher switcher, int viewId, int times) {
		for (int i = 0; i < times; i++)
			card(switcher).findViewById(viewId).performClick();
	}

	/**
	 * The first move goes to the midpoint, so a view that handles moves step by step sees the path
	 * and not only its end.
	 */
	static void drag(View view, float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void cardsOpenAtTheSavedPositionAndPageWithinTheEnds() {
		ActivityController<StructuredSwitcher> controller = cards();
		StructuredSwitcher cards = controller.get();
		assertEquals("laconic", label(cards));
		assertEquals("List 1 Unit 1", cards.title.getText().toString());
		// Left at the first word stays on it.
		tap(cards, R.id.left, 1);
		assertEquals("laconic", label(cards));
		// Twenty steps right stop at the last word, abeyance, so paging does not wrap.
		tap(cards, R.id.right, 20);
		assertEquals("abeyance", label(cards));
		// Nine steps back from the last of 14 positions reach position 4, cajole, in List 1 Unit
		// 2.
		tap(cards, R.id.left, 9);
		assertEquals("cajole", label(cards));
		assertEquals("[kəˈdʒoʊl]", ((TextView) card(cards).findViewById(R.id.phonetic)).getText().toString());
		// Stopping saves the position, which the next card screen opens at.
		controller.pause().stop();

		cards = cards().get();
		assertEquals("cajole", label(cards));
		assertEquals("List 1 Unit 2", cards.title.getText().toString());
		View detail = card(cards).findViewById(R.id.scrollview);
		// A right-to-left drag across the detail pages forward to obdurate.
		drag(detail, 300, 100, 50, 100);
		assertEquals("obdurate", label(cards));
		// The opposite drag pages back to cajole.
		drag(detail, 50, 100, 300, 100);
		assertEquals("cajole", label(cards));
	}

	@Test
	public void starTogglesTheWordInTheStarredListAndLeavingSavesIt() {
		ActivityController<StructuredSwitcher> controller = cards();
		StructuredSwitcher cards = controller.get();
		// One tap stars the first word, id 0, and a second tap removes it.
		tap(cards, R.id.star, 1);
		assertTrue(Singleton.starredList.contain(0));
		tap(cards, R.id.star, 1);
		assertFalse(Singleton.starredList.contain(0));
		tap(cards, R.id.right, 1);
		tap(cards, R.id.star, 1);
		// Leaving the screen saves the list, so a new launch finds only id 1.
		controller.pause().stop();
		launch();
		assertTrue(Singleton.starredList.contain(1));
		assertEquals(1, Singleton.starredList.count());
	}

	@Test
	public void tappingTheLabelSwitchesAllDetailMode() {
		StructuredSwitcher cards = cards().get();
		TextView detail = (TextView) card(cards).findViewById(R.id.detail);
		assertTrue(detail.getText().toString().contains("例 a laconic reply"));
		// Tapping the word drops the lines marked 例 but keeps the meaning; a second tap brings
		// them back.
		tap(cards, R.id.label, 1);
		assertFalse(detail.getText().toString().contains("例"));
		assertTrue(detail.getText().toString().contains("简洁的"));
		tap(cards, R.id.label, 1);
		assertTrue(detail.getText().toString().contains("例 a laconic reply"));
	}

	@Test
	public void chapterDialogJumpsToTheChosenUnit() {
		StructuredSwitcher cards = cards().get();
		cards.findViewById(R.id.lib_button).performClick();
		// Idling shows the dialog before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// drag each wheel up far enough to reach its last item: List 2, Unit 2
		drag(dialog.findViewById(R.id.list), 10, 400, 10, 0);
		drag(dialog.findViewById(R.id.unit), 10, 400, 10, 0);
		// Confirming jumps to the first word of List 2 Unit 2, candor, and retitles the screen.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("candor", label(cards));
		assertEquals("List 2 Unit 2", cards.title.getText().toString());
	}

	@Test
	public void nightModeGivesTheCardsNightColours() {
		ActivityController<WordLibraryMainActivity> home = home();
		ActivityController<Settings> settings = open(home.get(), R.id.lib_button, Settings.class);
		// The night mode choice is saved when Settings stops, before the new card screen opens.
		settings.get().findViewById(R.id.night_mode).performClick();
		settings.pause().stop();
		StructuredSwitcher cards = open(home.get(), R.id.wordCardBtn, StructuredSwitcher.class).get();
		assertEquals(Color.WHITE, ((TextView) card(cards).findViewById(R.id.label)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) card(cards).findViewById(R.id.phonetic)).getCurrentTextColor());
		// Constant states are compared because getDrawable returns a new Drawable object on each
		// call.
		assertEquals(cards.getDrawable(R.drawable.wordcardbg_night).getConstantState(),
				card(cards).findViewById(R.id.wordCardView).getBackground().getConstantState());
		assertEquals(cards.getDrawable(R.drawable.banner_bg_night).getConstantState(),
				cards.findViewById(R.id.banner).getBackground().getConstantState());
		Spanned detail = (Spanned) ((TextView) card(cards).findViewById(R.id.detail)).getText();
		ForegroundColorSpan[] spans = detail.getSpans(0, detail.length(), ForegroundColorSpan.class);
		// The first coloured span in the detail must carry the night colour.
		assertEquals(0xFFFCFC8A, spans[0].getForegroundColor());
	}
}
