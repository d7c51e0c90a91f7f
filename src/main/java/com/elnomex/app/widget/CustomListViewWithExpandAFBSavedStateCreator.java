/*
 * Parcelable creator that rebuilds CustomListViewWithExpandAFB.SavedState from a parcel and
 * allocates typed arrays of it.
 */
package com.elnomex.app.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomListViewWithExpandAFBSavedStateCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new CustomListViewWithExpandAFB.SavedState(
				parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CustomListViewWithExpandAFB.SavedState[size];
	}

}
