/*
 * Value implementation of Resolution. equals compares width, height and density through the
 * getters, so it can match any Resolution, and hashCode mixes the same three fields. The Parcel
 * constructor reads width, height and density in the order writeToParcel writes them; changing one
 * order without the other swaps fields.
 */
package com.dalvivex.rec.data.model;

import android.os.Parcel;

final class AutoParcel_Resolution extends Resolution {
  private final int width;
  private final int height;
  private final int density;

  AutoParcel_Resolution(int width, int height, int density) {
    this.width = width;
    this.height = height;
    this.density = density;
  }

  AutoParcel_Resolution(Parcel in) {
    this(in.readInt(), in.readInt(), in.readInt());
  }

  @Override public int getWidth() {
    return width;
  }

  @Override public int getHeight() {
    return height;
  }

  @Override public int getDensity() {
    return density;
  }

  @Override public boolean equals(Object o) {
    if (!(o instanceof Resolution)) {
      return false;
    }
    Resolution that = (Resolution) o;
    return width == that.getWidth() && height == that.getHeight() && density == that.getDensity();
  }

  @Override public int hashCode() {
    return (width * 1000003 ^ height) * 1000003 ^ density;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeInt(density);
  }
}
