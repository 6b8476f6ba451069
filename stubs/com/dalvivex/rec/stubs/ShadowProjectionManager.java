// Stand-in for the device's screen-capture service (MediaProjectionManager), which Robolectric
// leaves without a projection: a granted consent (RESULT_OK with data) gives a MediaProjection
// that ShadowProjection serves. Registered in robolectric.properties.
package com.dalvivex.rec.stubs;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaProjectionManager.class)
public class ShadowProjectionManager {

    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        if (resultCode != Activity.RESULT_OK || resultData == null) {
            return null;
        }
        // Any non-null Intent is accepted here, while the platform reads the projection's binder
        // from its extras.
        return new MediaProjection(RuntimeEnvironment.getApplication(), null);
    }
}
