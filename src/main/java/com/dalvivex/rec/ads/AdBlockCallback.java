/*
 * Delivers an ad-block check's outcome and its details to the caller.
 */
package com.dalvivex.rec.ads;

public interface AdBlockCallback {

  void onResult(boolean detected, AdBlockResult result);
}
