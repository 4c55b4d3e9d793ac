/*
 * Serves an array to the wheel, using each element's toString text as an item.
 */
package com.fenvenor.wordlover.pickerview;

/**
 * @Description: 数组滚轮适配器，以数组元素的文字作为滚轮条目
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	private T items[];

	public ArrayWheelAdapter(T items[]) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		// An out-of-range index gives null instead of throwing.
		if (index >= 0 && index < items.length)
			return items[index].toString();
		return null;
	}

	/**
	 * Gives the longest item text, or 0 for an empty array.
	 */
	public int getMaximumLength() {
		int max = 0;
		for (int i = 0; i < items.length; i++)
			max = Math.max(max, items[i].toString().length());
		return max;
	}
}
