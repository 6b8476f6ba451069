// Stand-in for the device's MediaProjection session (no system service under Robolectric): its
// virtual display is a plain one from DisplayManager, and stop() has no session to end.
// Registered in robolectric.properties, together with ShadowProjectionManager.
package com.dalvivex.rec.stubs;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaProjection.class)
public class ShadowProjection {

    private DisplayManager displayManager;

    @Implementation
    protected void __constructor__(Context context, IMediaProjection impl,
                                   DisplayManager displayManager) {
        this.displayManager = displayManager;
    }

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi,
                                                  int flags, Surface surface,
                                                  VirtualDisplay.Callback callback,
                                                  Handler handler) {
        return displayManager.createVirtualDisplay(name, width, height, dpi, surface, flags,
                callback, handler);
    }

    /**
     * No registered MediaProjection.Callback hears of this, unlike the platform's stop(), which
     * ends the session and reports onStop to them.
     */
    @Implementation
    protected void stop() {
    }
}
