/*
 * Static helpers: a centered square crop of a bitmap, a color-tinted drawable, and a tinted
 * backdrop behind a translucent status bar.
 */
package com.dalvivex.rec.messages;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class ViewUtils {

    public static Bitmap cropToSquare(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width;
        int x = 0;
        int y = 0;

        // For example, a 400x300 image gives size 300 and x = 50, while 300x400 gives y = 50. Odd
        // differences round down, so 301x300 starts at x = 0.
        if (width > height) {
            size = height;
            x = (width - height) / 2;
        } else {
            y = (height - width) / 2;
        }

        return Bitmap.createBitmap(bitmap, x, y, size, size, null, true);
    }

    public static Drawable tintDrawable(Context c, int icon, int color) {
        // mutate() keeps the color filter off other drawables loaded from the same resource.
        Drawable d = ContextCompat.getDrawable(c, icon).mutate();
        d.setColorFilter(ContextCompat.getColor(c, color), PorterDuff.Mode.SRC_IN);
        return d;
    }

    public static void setStatusBarColor(Activity a, int color) {

        // The status bar is made translucent so the tint view from SystemBarTintManager shows
        // through behind it.
        a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        SystemBarTintManager tintManager = new SystemBarTintManager(a);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(ContextCompat.getColor(a, color));
    }
}
