/*
 * Shows one word card at a time and pages through an ordered list of word ids by horizontal flings
 * or by taps on the card's left and right areas. librarySetting, which subclasses replace, fills
 * idList, curPageNum and totalPageNum. It must run before loadBuffer, which inflates two card
 * views into a ViewFlipper and fills both with the current word. Paging fills the hidden card,
 * then flips to it, so curView alternates between 0 and 1. Words come from the shared WordLibrary,
 * and each card's star button toggles membership in the shared StarredList, which is synchronized
 * whenever the activity stops.
 */
package com.fenvenor.wordlover.switcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenvenor.wordlover.R;
import com.fenvenor.wordlover.singleton.Singleton;
import com.fenvenor.wordlover.singleton.StarredList;
import com.fenvenor.wordlover.singleton.WordEntry;
import com.fenvenor.wordlover.singleton.WordLibrary;

import java.util.ArrayList;

public class Switcher extends Activity implements GestureDetector.OnGestureListener{
	/**
	 * Handles touches that reach the activity without being consumed by a card's scroll view.
	 */
	private GestureDetector detector;
	protected ViewFlipper flipper;
	private View cardBuffer[];
	
	/**
	 * Index of the flipper child being shown, 0 or 1; the other child is the one refilled when
	 * paging.
	 */
	private int curView;
	/**
	 * Zero-based index into idList of the shown word; valid pages run from 0 to totalPageNum - 1.
	 */
	protected int curPageNum;
	protected int totalPageNum;
	
	/**
	 * Two cards suffice: the visible one and the one being filled for the flip.
	 */
	protected final int bufferSize = 2;
	protected WordLibrary wlib;
	protected StarredList slist;
	/**
	 * Maps each page index to a word id in the library.
	 */
	protected ArrayList<Integer>  idList;
	protected Button libButton;
	protected TextView title;
	
	/**
	 * The launching intent must carry extras, since getExtras() is dereferenced directly; a
	 * missing "position" key reads as 0.
	 */
	protected void librarySetting() {
		curPageNum = this.getIntent().getExtras().getInt("position");
		totalPageNum = Singleton.Size;
		for(int i=0;i<totalPageNum;i++) idList.add(new Integer(Singleton.alphaArray[i]));		
		flipper.setDisplayedChild(curView);
	}

	/**
	 * page must lie within idList; otherwise get throws IndexOutOfBoundsException.
	 */
	protected int getWordId(int page) {
		return idList.get(page);
	}
	
	/**
	 * Hook for subclasses to save their own state; overrides should call this so star changes
	 * still get synchronized.
	 */
	protected void leavingSetting() {
		slist.synchronize();		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.switcher);
	    initialize();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Runs on every stop, not only on finish, so star changes are saved even when the user
		// just leaves the app.
		leavingSetting();
	}
	
	private void initialize() {
		Button backBtn = (Button)findViewById(R.id.return_button);
		backBtn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});		
		
		curView = 0;
		wlib = Singleton.wordLibrary;
		slist= Singleton.starredList;
		idList = new ArrayList<Integer>();
		title = (TextView) findViewById(R.id.card_title);
    	libButton = (Button) findViewById(R.id.lib_button);
		flipper = (ViewFlipper) findViewById(R.id.ViewFlipper01);
		detector = new GestureDetector(this);
		
		if(Singleton.userPreference.getNightMode()){
			LinearLayout banner= (LinearLayout) findViewById(R.id.banner);
			banner.setBackgroundResource(R.drawable.banner_bg_night);	
			libButton.setBackgroundResource(R.drawable.button_right_banner_night);
		}
		// librarySetting sets curPageNum and idList, which loadBuffer and gotoPage both read, so
		// this order must stay.
		librarySetting();			
		loadBuffer();
		gotoPage(curPageNum);
	}

	/**
	 * View holder for one card, stored as that card's tag so paging can reach its widgets.
	 */
	protected class CardHandler {
		public TextView label;
		public TextView phonetic;
		public TextView detail;
		public ScrollView scrollview;
		public Button star;
	}

	/**
	 * Label size shrinks with word length: 10 or fewer characters give 34, exactly 11 give 30, and
	 * 12 or more give 28.
	 */
	protected void setCard(WordEntry thisWord,CardHandler card) {
		card.label.setText(thisWord.label);
		card.phonetic.setTextSize(21);
		if(thisWord.label.length()>10){
			if(thisWord.label.length()>11)
				card.label.setTextSize(28);
			else card.label.setTextSize(30);
		} else card.label.setTextSize(34);
		card.phonetic.setText(thisWord.phonetic);
		card.detail.setText(Html.fromHtml(htmlDetail(thisWord.detail)));
		card.detail.setTextSize(18);
		
		// Cards are reused, so the detail is scrolled back to the top for the new word.
		card.scrollview.scrollTo(0, 0);
		if(slist.contain(thisWord.id))	card.star.setBackgroundResource(R.drawable.star_selected);
		else card.star.setBackgroundResource(R.drawable.star_unselected);
		
		// The star's click listener reads the word id from this tag.
		card.star.setTag(new Integer(thisWord.id));
	}
	
	
	/**
	 * Refills the visible card in place with no animation and leaves curPageNum unchanged; callers
	 * set the page first if it moves.
	 */
	protected void gotoPage(int page) {
		CardHandler  card = (CardHandler) flipper.getChildAt(curView).getTag();
		setCard(wlib.getWord(getWordId(page)),card);	
	}

	/**
	 * Does nothing on the first page. It fills the hidden child before flipping, and because the
	 * flipper holds only two children, showPrevious lands on that child.
	 */
	private void previousPage(){	
		if(curPageNum>0){
			CardHandler  card = (CardHandler) flipper.getChildAt(1-curView).getTag();
			curPageNum--;
			setCard(wlib.getWord(getWordId(curPageNum)),card);
			curView = 1-curView;
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
		    flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
			flipper.showPrevious();
		}
	}
	
	/**
	 * Does nothing on the last page; with totalPageNum 5, page 4 stays put.
	 */
	private void nextPage(){
		if(curPageNum<totalPageNum-1){		
			CardHandler  card = (CardHandler) flipper.getChildAt(1-curView).getTag();
			curPageNum++;
			setCard(wlib.getWord(getWordId(curPageNum)),card);
			curView = 1-curView;	
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		    flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			flipper.showNext();
		}	
	}
	
    protected void loadBuffer(){
    	LayoutInflater inflater = LayoutInflater.from(this);
    	cardBuffer = new View[bufferSize];

    	Context  context  =  getApplicationContext();
    	Typeface typeFace  =  Typeface.createFromAsset(context.getAssets(), "fonts/DroidSans.ttf");

    	// The scroll views consume touches, so the activity-level detector never sees swipes over
    	// them; this second detector forwards flings from inside each card.
    	final GestureDetector mGestureDetector = new GestureDetector(new MySimpleOnGestureListener());
    	for(int i=0;i<bufferSize;i++){
     		cardBuffer[i] = inflater.inflate(R.layout.wordcard, null);    	
     		CardHandler card = new CardHandler();
     		LinearLayout wordcardview = (LinearLayout) cardBuffer[i].findViewById(R.id.wordCardView);
     		card.label = ((TextView) cardBuffer[i].findViewById(R.id.label));
			card.label.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Toggles the global detail preference and redraws the current card so
						// hidden detail lines appear or vanish.
						Singleton.userPreference.setAllDetailed(!Singleton.userPreference.getAllDetailed());
						gotoPage(curPageNum);
					}
			});
			card.phonetic = ((TextView) cardBuffer[i].findViewById(R.id.phonetic));
    		card.phonetic.setTypeface(typeFace);
    		card.detail = ((TextView) cardBuffer[i].findViewById(R.id.detail));
     		card.star = ((Button) cardBuffer[i].findViewById(R.id.star));
     		card.scrollview = ((ScrollView) cardBuffer[i].findViewById(R.id.scrollview));

     		if(Singleton.userPreference.getNightMode()){
     			wordcardview.setBackgroundResource(R.drawable.wordcardbg_night);
     			card.label.setTextColor(Color.WHITE);
    			card.phonetic.setTextColor(Color.WHITE);
     		}
     		
    		card.scrollview.setOnTouchListener(new View.OnTouchListener(){
    			public boolean onTouch(View v, MotionEvent event){
    				// A false result lets the ScrollView handle the event normally, so vertical
    				// scrolling still works when no horizontal fling is detected.
    				return mGestureDetector.onTouchEvent(event);
    			}
    		});
    		
     		cardBuffer[i].setTag(card);    		
     		View leftView = cardBuffer[i].findViewById(R.id.left);
     		View rightView = cardBuffer[i].findViewById(R.id.right);
     		
  			// Both buffered cards start with the current page's word, so either child shows
  			// correct content.
  			int wordId = getWordId(curPageNum);
  			WordEntry thisWord = wlib.getWord(wordId);   		
     		setCard(thisWord,card);
     		
     		card.star.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The word id comes from the tag set in setCard, so the listener always acts
					// on the word currently on that card.
					int wid = (Integer)v.getTag();
					if(slist.contain(wid)){
						slist.remove(wid);
						v.setBackgroundResource(R.drawable.star_unselected);
					} else {
						slist.insert(wid);
						v.setBackgroundResource(R.drawable.star_selected);
					}			
				}
			});
     		
    		leftView.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				previousPage();
    			}
    		});
    		rightView.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				nextPage();
    			}
    		});       		
    		// Children are added in buffer order, so flipper child i is cardBuffer[i].
    		flipper.addView(cardBuffer[i]);		
    	}    		
    }
    
    /**
     * Builds HTML one paragraph per input line, splitting each line at its first space. If that
     * space is at index 4 or later, the prefix through the space is shown bold in a highlight
     * colour and the line is always included. Otherwise the line appears only when the
     * all-detailed preference is on, using a second highlight colour. A line with no space has pos
     * -1, so its prefix is empty and the whole line goes into the plain part. Night mode also
     * colours the remainder.
     */
    private String htmlDetail(String plainDetail){
    	String[] lines = plainDetail.split("\n");
    	String html = "";
    	boolean nightMode = Singleton.userPreference.getNightMode();
    	boolean displayDetail = Singleton.userPreference.getAllDetailed();
    	
    	for(int i=0;i<lines.length;i++){
    		String s="";
    		int pos = lines[i].indexOf(" ");
    		if(pos>=4){
        		if(nightMode)
        			s = "<p><font size=\"1\"><strong><font color=\"#FCFC8A\">" + lines[i].substring(0, pos+1)+"</font></strong><font color=\"#D4D4D4\">" + lines[i].substring(pos+1) + "</font></font></p>";
        		else
        			s = "<p><font size=\"1\"><strong><font color=\"#191970\">" + lines[i].substring(0, pos+1)+"</font></strong>" + lines[i].substring(pos+1) + "</font></p>";
    		} else if(displayDetail) {
        		if(nightMode)
        			s = "<p><font size=\"1\"><strong><font color=\"#FFBB1C\">" + lines[i].substring(0, pos+1)+"</font></strong><font color=\"#D4D4D4\">" + lines[i].substring(pos+1) + "</font></font></p>";
        		else
        			s = "<p><font size=\"1\"><strong><font color=\"#004B97\">" + lines[i].substring(0, pos+1)+"</font></strong>" + lines[i].substring(pos+1) + "</font></p>";
    		}
    		html += s;
    	}
    	return html;
    }

	public boolean onTouchEvent(MotionEvent e) {
		return detector.onTouchEvent(e);
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * A fling counts only when horizontal speed exceeds vertical speed and the finger moved more
	 * than 10 px; going from x=300 to x=200 gives 100, so nextPage runs.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		if(Math.abs(velocityX) > Math.abs(velocityY)){
			if(e1.getX() - e2.getX() > 10) {
				nextPage();
				return true;
			} else if(e1.getX() - e2.getX() < -10){
				previousPage();
				return true;
			}
		}
		return false;
	}

	public void onLongPress(MotionEvent e) {}
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {return false;}
	public void onShowPress(MotionEvent e) {}

	public boolean onSingleTapUp(MotionEvent e) {return false;}
	
	/**
	 * Same rule as the activity's onFling, applied to flings that start inside a card's scroll
	 * view.
	 */
	private class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {  
        public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {  
            //确保是X轴的滑动  
            if (Math.abs(velocityX) > Math.abs(velocityY)) {  
                if (e1.getX() - e2.getX() > 10){  
					nextPage();
                    return true;  
                } else if (e1.getX() - e2.getX() < -10) {  
                	previousPage();
                    return true;  
                }  
            }  
            return false;  
        }
    }
}
