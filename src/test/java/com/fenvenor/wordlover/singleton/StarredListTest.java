/*
 * Checks that ids saved by synchronize are read back by the next launch in insertion order, and
 * that an empty starred.xml loads as an empty list.
 */
package com.fenvenor.wordlover.singleton;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fenvenor.wordlover.AppTest;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class StarredListTest extends AppTest {

	@Test
	public void starsSavedAreReadBackByANewStart() {
		launch();
		assertEquals(0, Singleton.starredList.count());
		Singleton.starredList.insert(5);
		Singleton.starredList.insert(2);
		Singleton.starredList.synchronize();

		launch();
		// 5 comes before 2 because the ids keep insertion order and are not sorted.
		assertEquals(Arrays.asList(5, 2), Singleton.starredList.starredList());
	}

	@Test
	public void anEmptyFileGivesAnEmptyList() throws Exception {
		Context context = launch().get();
		// Opening with MODE_PRIVATE and closing at once leaves a zero-byte file for the next
		// launch to read.
		FileOutputStream out = context.openFileOutput("starred.xml", Context.MODE_PRIVATE);
		out.close();
		launch();
		assertEquals(0, Singleton.starredList.count());
	}
}
