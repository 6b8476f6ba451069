/*
 * Parcelable creator for Resolution: each value read back is built by the AutoParcel_Resolution
 * constructor from the Parcel.
 */
package com.dalvivex.rec.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ResolutionParcelCreator implements Parcelable.Creator<Resolution> {
  @Override public AutoParcel_Resolution createFromParcel(Parcel in) {
    return new AutoParcel_Resolution(in);
  }

  @Override public AutoParcel_Resolution[] newArray(int size) {
    return new AutoParcel_Resolution[size];
  }
}
