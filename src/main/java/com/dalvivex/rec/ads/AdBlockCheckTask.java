/*
 * Runs the detector's two checks off the main thread and delivers the outcome on the main thread.
 * The hosts-file scan runs first, and host resolution runs only if the scan finds nothing, because
 * of the short-circuit. Both checks write into one shared result object.
 */
package com.dalvivex.rec.ads;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

class AdBlockCheckTask extends AsyncTask<Void, Void, Boolean> {

  final AdBlockDetector detector;

  /**
   * keeps a weak reference on the callback
   */
  private WeakReference<AdBlockCallback> callbackRef;
  private AdBlockResult result;

  public AdBlockCheckTask(AdBlockDetector detector, AdBlockCallback callback) {

    this.detector = detector;
    callbackRef = new WeakReference<>(callback);
    result = new AdBlockResult();
  }

  @Override
  protected Boolean doInBackground(Void... voids) {

    return detector.scanHostsFiles(result) || detector.checkAdHosts(result);
  }

  @Override
  protected void onPostExecute(Boolean detected) {

    // The callback is held only weakly, so if it has been collected by now, no result is
    // delivered.
    final AdBlockCallback callback = callbackRef.get();
    if (callback != null && detected != null) {
      callback.onResult(detected, result);
    }
  }
}
