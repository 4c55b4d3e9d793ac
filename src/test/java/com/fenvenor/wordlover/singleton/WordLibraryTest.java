/*
 * Checks how the sample library maps word ids to list and unit numbers, finds a unit's first word,
 * and lists words under each saved word order.
 */
package com.fenvenor.wordlover.singleton;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fenvenor.wordlover.AppTest;

import org.junit.Test;

// The sample library: Units start at words 0, 3, 6, 8, 11; List 1 has 3 Units, List 2 has 2.
public class WordLibraryTest extends AppTest {

	@Test
	public void wordsFallInTheirListAndUnit() {
		launch();
		WordLibrary lib = Singleton.wordLibrary;
		// Row w holds the expected {list, unit} of word w.
		int[][] listUnit = { {1, 1}, {1, 1}, {1, 1}, {1, 2}, {1, 2}, {1, 2}, {1, 3},
				{1, 3}, {2, 1}, {2, 1}, {2, 1}, {2, 2}, {2, 2}, {2, 2} };
		for (int w = 0; w < lib.getSize(); w++)
			assertArrayEquals("word " + w, listUnit[w], new int[] {lib.getChapter(w), lib.getUnit(w)});
	}

	@Test
	public void structuredWordIdIsTheUnitsFirstWordOrZero() {
		launch();
		WordLibrary lib = Singleton.wordLibrary;
		assertEquals(6, lib.getStructuredWordId(1, 3));
		assertEquals(8, lib.getStructuredWordId(2, 1));
		assertEquals(11, lib.getStructuredWordId(2, 2));
		// List 0, list 3, unit 3 of list 2 and unit 0 are all outside the library, and each yields
		// 0.
		assertEquals(0, lib.getStructuredWordId(0, 1));
		assertEquals(0, lib.getStructuredWordId(3, 1));
		assertEquals(0, lib.getStructuredWordId(2, 3));
		assertEquals(0, lib.getStructuredWordId(1, 0));
	}

	@Test
	public void setOrderFollowsTheSavedWordOrder() {
		launch();
		// The first four word ids under orders 0 to 3; order 1 runs backward from the last id, 13.
		int[][] orders = { {0, 1, 2, 3}, {13, 12, 11, 10}, {0, 10, 13, 4}, {7, 2, 11, 0} };
		for (int order = 0; order < 4; order++) {
			Singleton.userPreference.setWordOrder(order);
			// setOrder is called after each change of the saved order, so the positions are
			// rebuilt from it.
			Singleton.wordLibrary.setOrder();
			for (int i = 0; i < 4; i++)
				assertEquals("order " + order, orders[order][i], Singleton.wordLibrary.getWordIdWithPosition(i));
		}
	}
}
