package com.elnomex.app.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageButton;

import com.elnomex.app.R;

/**
 * Round button floating over a list; it slides out below the bottom edge while the list scrolls
 * down and comes back when it scrolls up.
 */
public class FloatingActionButton extends ImageButton {
	final Interpolator interpolator = new AccelerateDecelerateInterpolator();
	private FloatingActionButtonHandler handler;
	private boolean hidden;

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static View getAnimatedView(FloatingActionButton button) {
		return button;
	}

	/**
	 * Must run before refresh, onScrolledDown or onScrolledUp, which all use handler.
	 */
	public final void setUp() {
		setBackgroundResource(R.drawable.fab_background);
		handler = new FloatingActionButtonHandler(this, (byte) 0);
	}

	/**
	 * Moves the button to where its shown or hidden state puts it.
	 */
	public final void refresh() {
		// The hidden distance is the height plus the bottom margin, so the button fully leaves.
		// Example: 56 px high with a 16 px margin moves it 72 px down.
		int bottomMargin = getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin : 0;
		// Before the first layout the height is 0; the hidden distance then uses the drawable's size.
		int height = getHeight() > 0 ? getHeight() : getBackground() != null ? getBackground().getIntrinsicHeight() : 0;
		handler.setTargetY(hidden ? height + bottomMargin : 0);
	}

	public final void onScrolledDown() {
		hidden = true;
		refresh();
	}

	public final void onScrolledUp() {
		hidden = false;
		refresh();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState savedState = new SavedState(super.onSaveInstanceState());
		savedState.hidden = hidden ? 1 : 0;
		return savedState;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// State of another type goes to the parent unchanged.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		hidden = savedState.hidden == 1;
		// State may be restored before setUp; the flag is kept and applied at the next refresh.
		if (handler != null) {
			refresh();
		}
	}

	/**
	 * Parcel layout is the parent's state followed by the hidden flag as one int.
	 */
	public static class SavedState extends View.BaseSavedState {
		public static final Creator CREATOR = new FloatingActionButtonSavedStateCreator();

		int hidden;

		public SavedState(Parcelable parcelable) {
			super(parcelable);
		}

		private SavedState(Parcel parcel) {
			super(parcel);
			this.hidden = parcel.readInt();
		}

		/**
		 * The unused byte only separates this package-visible constructor from the private one.
		 */
		SavedState(Parcel parcel, byte b) {
			this(parcel);
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			super.writeToParcel(parcel, flags);
			parcel.writeInt(this.hidden);
		}
	}
}
