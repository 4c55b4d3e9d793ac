/*
 * Draws a vertical strip of index labels beside a ListView and scrolls that list on touch. The
 * constructor keeps each "#" or single-capital entry together with its index in the given list.
 * onDraw spaces the labels evenly over the view's height, and onTouchEvent maps a touch height to
 * one label and selects its stored index in the list.
 */
package com.fenvenor.wordlover.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 单词列表旁的索引条："#"和各字母，触摸时列表跳到该段
 */
public class IndexView extends View {
	private ListView list;
	private ArrayList<String> entries = new ArrayList<String>();
	private ArrayList<Integer> positions = new ArrayList<Integer>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public IndexView(Context context, ListView list, ArrayList<String> al) {
		super(context);
		this.list = list;
		// "#" is the search row, a single capital letter a section header
		for (int i = 0; i < al.size(); i++) {
			String s = al.get(i);
			if (s.equals("#") || (s.length() == 1 && Character.isUpperCase(s.charAt(0)))) {
				entries.add(s);
				positions.add(i);
			}
		}
		paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.GRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The natural height is 1.5 text heights per label, so 4 labels at 20px text give 120px;
		// any spec other than UNSPECIFIED replaces this with its given size.
		int height = (int) (paint.getTextSize() * 1.5f * entries.size());
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED)
			height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension((int) (paint.getTextSize() * 2), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float row = (float) getHeight() / entries.size();
		for (int i = 0; i < entries.size(); i++)
			canvas.drawText(entries.get(i), getWidth() / 2, row * (i + 1) - (row - paint.getTextSize()) / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			// Scales the touch height to a slot; the clamp turns drags past either edge into the
			// first or last label.
			int i = (int) (event.getY() * entries.size() / getHeight());
			i = Math.max(0, Math.min(entries.size() - 1, i));
			list.setSelection(positions.get(i));
		}
		// Returning true consumes the gesture, so later MOVE events keep arriving here.
		return true;
	}
}
