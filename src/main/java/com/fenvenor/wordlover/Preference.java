/*
 * Shows the preference layout as a screen; it does not read or write any settings itself.
 */
package com.fenvenor.wordlover;

import android.app.Activity;
import android.os.Bundle;

public class Preference extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preference);
	}

}
