// Stand-in for loopj's Android Smart Image View (SmartImageView, an ImageView that can load a
// URL). The project uses it only as an ImageView.
package com.loopj.android.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SmartImageView extends ImageView {

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
