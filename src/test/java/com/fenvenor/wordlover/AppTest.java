package com.fenvenor.wordlover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenvenor.wordlover.switcher.Switcher;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app's activities the way the app itself starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** WordLoverMain, from the launcher's intent. */
	protected static ActivityController<WordLoverMain> launch() {
		// Goes through the launcher intent, so a test fails if the manifest stops launching
		// WordLoverMain.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.fenvenor.wordlover");
		assertEquals(WordLoverMain.class.getName(), intent.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and visible, as a real start would.
		return Robolectric.buildActivity(WordLoverMain.class, intent).setup();
	}

	/** Clicks the view and starts the activity that the click asked for. */
	protected static <T extends Activity> ActivityController<T> open(Activity from, int viewId, Class<T> cls) {
		// performClick runs the click listener at once, so any started intent is already queued.
		from.findViewById(viewId).performClick();
		return started(from, cls);
	}

	/** Starts the activity that the last action on the screen asked for. */
	protected static <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) {
		// This takes the intent off the queue, so each one can be used once; if nothing started,
		// next is null and the test errors.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup();
	}

	/** The library home, reached from the main menu. */
	protected static ActivityController<WordLibraryMainActivity> home() {
		return open(launch().get(), R.id.enterlibrary, WordLibraryMainActivity.class);
	}

	/** The card on show. */
	protected static View card(Switcher switcher) {
		// Looked up on every call, because paging swaps which child of the flipper is shown.
		return ((ViewFlipper) switcher.findViewById(R.id.ViewFlipper01)).getCurrentView();
	}

	/** The word on the card on show. */
	protected static String label(Switcher switcher) {
		return ((TextView) card(switcher).findViewById(R.id.label)).getText().toString();
	}

	protected static String text(Activity activity, int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}
}
