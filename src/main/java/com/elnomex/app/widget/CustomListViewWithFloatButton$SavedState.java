package com.elnomex.app.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Parcel layout is the parent's state followed by scrollPosition as one int.
 */
public class CustomListViewWithFloatButton$SavedState
        extends View.BaseSavedState
{
  public static final Creator CREATOR = new CustomListViewWithFloatButtonSavedStateCreator();

  int scrollPosition;

  public CustomListViewWithFloatButton$SavedState(Parcelable parcelable)
  {
    super(parcelable);
  }

  private CustomListViewWithFloatButton$SavedState(Parcel parcel) {
    super(parcel);
    // The read order must match writeToParcel: parent fields first, then scrollPosition.
    this.scrollPosition = parcel.readInt();
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    super.writeToParcel(parcel, i);
    parcel.writeInt(this.scrollPosition);
  }

  /**
   * The unused byte only separates this package-visible constructor from the private one.
   */
  CustomListViewWithFloatButton$SavedState(Parcel parcel, byte b) {
    this(parcel);
  }
}
