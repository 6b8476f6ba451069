package com.dalvivex.rec.ads;

/**
 * Every call to b() returns a new detector.
 */
public enum AdBlockDetectorFactory implements a.a.a_2 {
  INSTANCE;

  public static a.a.a_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public AdBlockDetector b() {
    return createDetector();
  }

  public AdBlockDetector createDetector() {
    return new AdBlockDetector();
  }
}
