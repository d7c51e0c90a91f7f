/*
 * Keeps one integer, expandState, across view recreation. onSaveInstanceState wraps the parent
 * state in a SavedState that carries the integer, and onRestoreInstanceState unwraps it. When
 * parcelled, the nested SavedState writes the integer after the parent data and reads it back in
 * the same order.
 */
package com.elnomex.app.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public final class CustomListViewWithExpandAFB
  extends LinearLayout
{

  
  @Override
  public final Parcelable onSaveInstanceState() {
    Parcelable parcelable = super.onSaveInstanceState();
    SavedState savedState = new SavedState(parcelable);
    savedState.savedValue = this.expandState;
    return savedState;
  }
  
  @Override
  public final void onRestoreInstanceState(Parcelable parcelable) {
    // A state of any other type goes straight to the superclass, and expandState keeps its current
    // value.
    if (!(parcelable instanceof SavedState)) {
      super.onRestoreInstanceState(parcelable);
      return;
    }
    SavedState savedState = (SavedState)parcelable;
    this.expandState = savedState.savedValue;
    // The parent gets its own unwrapped state, not the wrapper, so its restore sees the type it
    // saved.
    super.onRestoreInstanceState(savedState.getSuperState());
  }
  
  private int expandState;
  
  public CustomListViewWithExpandAFB(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public static class SavedState extends  View.BaseSavedState
  {
    public static final Parcelable.Creator CREATOR = new CustomListViewWithExpandAFBSavedStateCreator();

    int savedValue;
  
    public SavedState(Parcelable superState)
    {
      super(superState);
    }

    /**
     * Reads must mirror writeToParcel: the parent's data first, then the single int.
     */
    private SavedState(Parcel parcel) {
      super(parcel);
      savedValue = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
      super.writeToParcel(parcel, i);
      parcel.writeInt(savedValue);
    }

    /**
     * The byte argument only picks this overload. It forwards to the private parcel constructor so
     * code in the package can build a SavedState from a Parcel.
     */
    SavedState(Parcel parcel, byte b) {
      this(parcel);
    }
  }
}
