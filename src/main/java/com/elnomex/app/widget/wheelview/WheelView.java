package com.elnomex.app.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker showing five items around the current one; dragging it up or down moves the
 * current item, wrapping round at the ends when cyclic.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	public int textSize;
	private WheelAdapter adapter;
	private boolean cyclic;
	private String label = "";
	private int currentItem;
	private final List<WheelChangeListener> changeListeners = new ArrayList<WheelChangeListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;
	private float dragOffset;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Scaled density follows the user's font size: 18 sp is 36 px at a scale of 2.
		textSize = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Goes back to the first item without telling the listeners.
		currentItem = 0;
		requestLayout();
		invalidate();
	}

	public void enableCyclic() {
		cyclic = true;
		invalidate();
	}

	/**
	 * Text drawn after the current item.
	 */
	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void addChangeListener(WheelChangeListener listener) {
		changeListeners.add(listener);
	}

	/**
	 * Makes index current (wrapped round when cyclic, kept in range otherwise) and tells the
	 * listeners when it changed.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		// With 12 items, a cyclic wheel turns -1 into 11 and 13 into 1; otherwise the index is
		// clamped to 0..11.
		index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
		// No listener call when the item stays put, as at the end of a wheel that isn't cyclic.
		if (index == currentItem) {
			return;
		}
		currentItem = index;
		invalidate();
		for (WheelChangeListener listener : changeListeners) {
			listener.onValueChanged(index);
		}
	}

	/**
	 * Moves the current item by the given number of items.
	 */
	public void scroll(int items) {
		setCurrentItem(currentItem + items);
	}

	private int itemHeight() {
		return textSize * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Five rows plus padding: 36 px text makes 72 px rows, so 360 px before padding.
		int height = resolveSize(itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		int width = resolveSize(textSize * 6, widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		// Draws one extra row above and below (offsets -3 to 3), so rows sliding in during a drag
		// are already there.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			float y = centerY + i * itemHeight() + dragOffset;
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			String text = i == 0 ? adapter.getItem(index) + label : adapter.getItem(index);
			// Moving down by a third of the text size roughly centres the text on y.
			canvas.drawText(text, centerX, y + textSize / 3f, paint);
		}
		// Lines above and below the current item
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, centerY - itemHeight() / 2f, getWidth(), centerY - itemHeight() / 2f, paint);
		canvas.drawLine(0, centerY + itemHeight() / 2f, getWidth(), centerY + itemHeight() / 2f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			dragOffset += event.getY() - lastY;
			lastY = event.getY();
			// Dragging down by a whole item shows the item above it, and the other way round
			while (Math.abs(dragOffset) >= itemHeight()) {
				int step = dragOffset > 0 ? -1 : 1;
				// The rest carries over: a 100 px drag with 72 px rows moves one item and leaves
				// 28 px of offset.
				dragOffset += step * itemHeight();
				scroll(step);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Letting go more than half a row away moves one more item in that direction.
			if (Math.abs(dragOffset) > itemHeight() / 2f) {
				scroll(dragOffset > 0 ? -1 : 1);
			}
			dragOffset = 0;
			invalidate();
			return true;
		default:
			return true;
		}
	}
}
