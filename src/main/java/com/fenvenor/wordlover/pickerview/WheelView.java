/*
 * Draws a vertical wheel of adapter strings around the current index, and turns a vertical drag
 * into index steps of one per row height. Touch events add the finger's movement to dragged. Each
 * time that reaches a whole row height, the whole rows are taken off it and the clamped new index
 * goes to setCurrentItem, which notifies every listener. onDraw shifts the rows by whatever drag
 * is left over, and onMeasure asks for one row height per visible item.
 */
package com.fenvenor.wordlover.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * @Description: 滚轮视图，上下拖动一行高度就切换一个条目
 */
public class WheelView extends View {
	/**
	 * While this is null, onDraw draws nothing and setCurrentItem ignores every index.
	 */
	private WheelAdapter adapter;
	/**
	 * Starts at 0 and afterwards changes only through setCurrentItem, which accepts only indexes
	 * inside the adapter's range.
	 */
	private int currentItem = 0;
	/**
	 * onDraw draws visibleItems/2 rows on each side, so an even count such as 4 still draws 5 rows
	 * (offsets -2 to 2), while the measured height uses 4 rows.
	 */
	private int visibleItems = 5;
	private ArrayList<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Y of the previous event, so each ACTION_MOVE adds only the movement since the one before.
	 */
	private float lastY;
	/**
	 * Pixels dragged but not yet turned into whole rows, positive when the finger moves up; onDraw
	 * lifts every row by this amount.
	 */
	private float dragged;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Scaled pixels follow the user's font scale, and rowHeight is derived from this size.
		paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		// With centre alignment, the x given to drawText is the middle of each string.
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		// The measured height depends on the count, so a new layout pass is needed and a redraw
		// alone would not do.
		requestLayout();
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// With no adapter, an out-of-range index or an unchanged index, it returns before
		// notifying anyone, so listeners only hear real changes.
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		// currentItem is already updated here, so getCurrentItem called inside onChanged returns
		// the new index.
		for (OnWheelChangedListener listener : changingListeners)
			listener.onChanged(this, old, currentItem);
		invalidate();
	}

	private int rowHeight() {
		// Two text heights, truncated: 36px text gives 72px rows.
		return (int) (paint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With 72px rows and 5 visible items the view asks for 360px of height, which resolveSize
		// then caps or overrides according to the parent's spec.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(rowHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null)
			return;
		int row = rowHeight();
		// ascent is negative, so subtracting half of ascent plus descent puts the baseline where
		// the text's vertical middle meets the view's middle.
		float center = getHeight() / 2 - (paint.ascent() + paint.descent()) / 2;
		for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
			// Near either end currentItem + i falls outside the item range; any row for which the
			// adapter returns null is skipped.
			String item = adapter.getItem(currentItem + i);
			if (item == null)
				continue;
			paint.setColor(i == 0 ? Color.WHITE : Color.GRAY);
			// Row i sits i row heights from the centre and is raised by the leftover drag, so the
			// wheel follows the finger between whole-row steps.
			canvas.drawText(item, getWidth() / 2, center + i * row - dragged, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragged = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// dragging up shows the next items
			dragged += lastY - event.getY();
			lastY = event.getY();
			// Truncates toward zero: with 72px rows, 150 gives 2 and leaves 6, while -150 gives -2
			// and leaves -6.
			int rows = (int) (dragged / rowHeight());
			if (rows != 0) {
				dragged -= rows * rowHeight();
				// The target is clamped to the range 0 to count-1, so a long drag stops on the
				// first or last item, yet its rows are still removed from dragged.
				setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + rows)));
			}
			break;
		default:
			// Up, cancel and any other action drop the leftover, so the rows snap back into their
			// slots.
			dragged = 0;
		}
		invalidate();
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
