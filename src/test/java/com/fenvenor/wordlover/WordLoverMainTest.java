package com.fenvenor.wordlover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class WordLoverMainTest extends AppTest {

	@Test
	public void menuButtonsOpenTheirScreens() {
		WordLoverMain main = launch().get();
		open(main, R.id.selectlibrary, SelectLibrary.class);
		open(main, R.id.preference, Preference.class);
		open(main, R.id.connect, ContactUs.class);
		open(main, R.id.enterlibrary, WordLibraryMainActivity.class);

		main.findViewById(R.id.recommend).performClick();
		Intent mail = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("推荐《词汇控》", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main.getString(R.string.email_text), mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
