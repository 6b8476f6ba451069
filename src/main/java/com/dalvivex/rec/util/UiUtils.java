/*
 * Static, stateless helpers for images and window styling: centre-cropping a bitmap to a square,
 * recolouring a drawable resource, and colouring the status bar through SystemBarTintManager.
 */
package com.dalvivex.rec.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class UiUtils {

    public static Bitmap cropToSquare(Bitmap b) {
        int x, y, width = b.getWidth(), height = b.getHeight();
        // Keeps the shorter side and centres the crop on the longer one; for example, 400x300
        // gives x=50, y=0 and a 300x300 result.
        if (width > height) {
            x = (width - height) / 2;
            y = 0;
            width = height;
        }
        else {
            x = 0;
            y = (height - width) / 2;
            height = width;
        }
        return Bitmap.createBitmap(b, x, y, width, height, null, true);
    }

    public static Drawable tintDrawable(Context c, int drawable, int color) {
        // mutate gives this drawable its own state, so the SRC_IN filter, which keeps the shape
        // but replaces the colour, doesn't recolour other drawables loaded from the same resource.
        Drawable d = ContextCompat.getDrawable(c, drawable).mutate();
        d.setColorFilter(c.getResources().getColor(color), PorterDuff.Mode.SRC_IN);
        return d;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // The translucent flag lets the window draw under the status bar, where the tint manager
        // then paints the colour.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(activity.getResources().getColor(color));
    }
}
