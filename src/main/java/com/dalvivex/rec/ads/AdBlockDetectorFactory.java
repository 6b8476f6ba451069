package com.dalvivex.rec.ads;

import dagger.internal.Factory;

/**
 * Every call to get() returns a new detector.
 */
public enum AdBlockDetectorFactory implements Factory {
  INSTANCE;

  public static Factory getInstance() {
    return INSTANCE;
  }

  @Override
  public AdBlockDetector get() {
    return createDetector();
  }

  public AdBlockDetector createDetector() {
    return new AdBlockDetector();
  }
}
