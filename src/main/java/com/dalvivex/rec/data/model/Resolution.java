/*
 * Resolutions come only from create, of, fromDisplay and parse, which all return
 * AutoParcel_Resolution. toString and parse round-trip, which is how presets store a size.
 * fitToDisplay reads the display afresh on each call, so it follows the current rotation.
 */
package com.dalvivex.rec.data.model;

import android.content.Context;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * A video size in pixels with the density (dpi) the virtual display renders at; density 0 stands
 * for the device's own.
 */
public abstract class Resolution implements Parcelable {

  public static final Parcelable.Creator<Resolution> CREATOR = new ResolutionParcelCreator();

  public abstract int getWidth();

  public abstract int getHeight();

  public abstract int getDensity();

  public static Resolution create(int width, int height, int density) {
    return new AutoParcel_Resolution(width, height, density);
  }

  public static Resolution of(int width, int height) {
    return create(width, height, 0);
  }

  /** The display's full size in its current orientation, and its density. */
  public static Resolution fromDisplay(Context context) {
    // getRealMetrics gives the whole screen, system bars included, in the current rotation.
    DisplayMetrics metrics = new DisplayMetrics();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        .getRealMetrics(metrics);
    return create(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
  }

  /** Recording defaults to the display's own size and density. */
  public static Resolution getDefault(Context context) {
    return fromDisplay(context);
  }

  /** Turns the size to the display's orientation: width and height swap when they disagree. */
  public Resolution fitToDisplay(Context context) {
    Resolution display = fromDisplay(context);
    boolean displayLandscape = display.getWidth() > display.getHeight();
    // A square display counts as portrait. For example, 1280x720 on a 1080x1920 display becomes
    // 720x1280, with the density unchanged.
    return (getWidth() > getHeight()) == displayLandscape ? this
        : create(getHeight(), getWidth(), getDensity());
  }

  public int frameRate() {
    // Fixed at 30 for every size.
    return 30;
  }

  /** For example "1280x720". */
  public String getDimensions() {
    return getWidth() + "x" + getHeight();
  }

  /** Reads back toString(), for example "1280x720:320". */
  public static Resolution parse(String text) {
    // Splits on 'x' or ':'. With no density part, as in "1280x720", the density is 0. Too few
    // parts, or parts that are not numbers, throw.
    String[] parts = text.split("[x:]");
    return create(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
        parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
  }

  @Override public String toString() {
    return getDimensions() + ":" + getDensity();
  }

  @Override public int describeContents() {
    return 0;
  }
}
