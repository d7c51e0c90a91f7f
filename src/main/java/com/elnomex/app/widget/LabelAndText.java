package com.elnomex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnomex.app.R;

/**
 * One row of a resume: a fixed label from the layout and the value the code sets beside it.
 */
public class LabelAndText extends LinearLayout {
	private final TextView valueView;

	public LabelAndText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// The layout is attached to this view, so findViewById finds the inflated label and value.
		inflate(context, R.layout.label_and_text, this);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelAndText);
		((TextView) findViewById(R.id.label_and_text_label)).setText(array.getString(R.styleable.LabelAndText_labelText));
		// The label is read before the TypedArray is recycled, since it must not be read
		// afterwards.
		array.recycle();
		valueView = (TextView) findViewById(R.id.label_and_text_value);
	}

	public void setValue(String value) {
		valueView.setText(value);
	}
}
