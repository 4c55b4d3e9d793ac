/*
 * Pages through the whole word library in its stored order and adds a button that jumps to a
 * chosen list and unit. The starting page comes from the library's saved value and is written back
 * on stop, so reopening resumes where the user left off. The title is recomputed from curPageNum
 * on every card fill. The picker dialog's two wheels are linked: choosing a list swaps the unit
 * wheel's items to that list's units. Confirming maps the chosen list and unit through the library
 * to a page and shows it.
 */
package com.fenvenor.wordlover.switcher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.fenvenor.wordlover.R;
import com.fenvenor.wordlover.pickerview.ArrayWheelAdapter;
import com.fenvenor.wordlover.pickerview.OnWheelChangedListener;
import com.fenvenor.wordlover.pickerview.WheelView;
import com.fenvenor.wordlover.singleton.WordEntry;

public class StructuredSwitcher extends Switcher{

	/**
	 * Dialog id passed to showDialog and removeDialog; it is the only dialog this activity builds.
	 */
	private int pickDialog = 0;

	@Override
	protected void librarySetting(){
		curPageNum= wlib.getCurrentWordId();
		totalPageNum = wlib.getSize();
		for(int i=0;i<totalPageNum;i++) idList.add(new Integer(wlib.getWordIdWithPosition(i)));	
		// curView is still 0 when this runs, so the first buffered card is the visible one.
		flipper.setDisplayedChild(0);
	}
	
	@Override
	protected void leavingSetting() {
		// The base step syncs the starred list; then the current page is stored so the next visit
		// starts on it.
		super.leavingSetting();
		wlib.setCurrentWordId(curPageNum);	
	}
	
	protected void setCard(WordEntry thisWord, CardHandler card){
		super.setCard(thisWord,card);
		// Reads curPageNum rather than thisWord, so it relies on callers updating curPageNum
		// before filling the card, as previousPage and nextPage do.
		title.setText("List "+wlib.getChapter(curPageNum)+" Unit "+wlib.getUnit(curPageNum));		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		libButton.setText("章节");
		libButton.setVisibility(View.VISIBLE);
		libButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				removeDialog(pickDialog); // build the wheels again at the current page
				showDialog(pickDialog);				
			}
		});
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("单元选择");
		final View layout= getLayoutInflater().inflate(R.layout.listpicker, null);
		builder.setView(layout);
			
		final WheelView list = (WheelView) layout.findViewById(R.id.list);
		final String lists[] = new String[wlib.getUnitSize()];
		for(int i=1;i<=wlib.getUnitSize();i++) lists[i-1] = "List "+i;
		list.setVisibleItems(5);
		list.setAdapter(new ArrayWheelAdapter<String>(lists));
			
		final WheelView unit = (WheelView) layout.findViewById(R.id.unit);
		final String units[][] = new String[wlib.getUnitSize()][];
		for(int i=0;i<wlib.getUnitSize();i++) {
			units[i] = new String[wlib.getChapterSizeOfUnit(i)];
			for(int j=1;j<=wlib.getChapterSizeOfUnit(i);j++){
				units[i][j-1] = "Unit " +j;
			}
		}
		unit.setVisibleItems(5);

		// Rebuilds the unit wheel for the newly chosen list and keeps the old unit index where it
		// fits; for example, index 7 (Unit 8) on a list with 5 units is clamped to index 4 (Unit
		// 5).
		list.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int oldPosition = unit.getCurrentItem();
				if(oldPosition>=units[newValue].length) oldPosition=units[newValue].length-1;
				unit.setAdapter(new ArrayWheelAdapter<String>(units[newValue]));
				unit.setCurrentItem(oldPosition);
			}
			
		});
		
		// Stepping the list wheel through two other positions before the target gives the change
		// listener a chance to run and install a unit adapter before the unit item is set.
		list.setCurrentItem(0);
		list.setCurrentItem(wlib.getChapterSize()-1);
		list.setCurrentItem(wlib.getChapter(curPageNum)-1);
		// The library's unit number is 1-based, while wheel items are 0-based.
		unit.setCurrentItem(wlib.getUnit(curPageNum)-1);
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
       	   public void onClick(DialogInterface dialog, int which) {	
       	     	//doNothing
       	   }  
       	});

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener(){
       	   public void onClick(DialogInterface dialog, int which) {	
       	   	 // Wheel indices are 0-based, so picking the third list and second unit passes (3, 2).
       	   	 int listid = list.getCurrentItem()+1;
       	   	 int unitid = unit.getCurrentItem()+1;
       	     // The returned value is used directly as a page index, and gotoPage refills the
       	     // visible card with that page's word.
       	     curPageNum = wlib.getStructuredWordId(listid, unitid);
       	     gotoPage(curPageNum);
       	   }  
       	});

		return builder.create();
		
	}

}
