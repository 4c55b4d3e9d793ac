/*
 * Shows the library selection screen, where the single l3k library is forced to stay checked. Any
 * attempt to uncheck its box is reverted at once.
 */
package com.fenvenor.wordlover;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class SelectLibrary extends Activity {
	CheckBox l3kCB;
	View l3kRow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_library);

		initialize();
	}

	private void initialize() {
		l3kRow = findViewById(R.id.l3k);
		l3kCB = (CheckBox) findViewById(R.id.l3k_cb);
		l3kCB.setChecked(true);
		
		l3kRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		
		l3kCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Re-checking from inside the listener fires it again with true, which does
				// nothing, so the box cannot end up unchecked.
				if (!isChecked)
					l3kCB.setChecked(true);
			}
			
		});
	}

}
