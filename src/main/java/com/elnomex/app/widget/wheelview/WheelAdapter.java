package com.elnomex.app.widget.wheelview;

/**
 * The texts a wheel shows, one per item.
 */
public final class WheelAdapter {
	private final String[] items;

	private WheelAdapter(String[] items) {
		this.items = items;
	}

	/**
	 * The unused byte only picks the constructor.
	 */
	public WheelAdapter(String[] items, byte b) {
		this(items);
	}

	final int getItemsCount() {
		return items.length;
	}

	final String getItem(int index) {
		// The index must be between 0 and count - 1; WheelView wraps or clamps it first.
		return items[index];
	}
}
