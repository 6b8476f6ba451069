package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the ad service's request: holds the test devices it was built with.
 */
public class AdRequest {

  public static final int ERROR_CODE_INTERNAL_ERROR = 0;
  public static final int ERROR_CODE_INVALID_REQUEST = 1;
  public static final int ERROR_CODE_NETWORK_ERROR = 2;
  public static final int ERROR_CODE_NO_FILL = 3;

  final List<String> testDevices;

  AdRequest(List<String> testDevices) {
    this.testDevices = testDevices;
  }

  public static class Builder {

    private final List<String> testDevices = new ArrayList<>();

    public Builder addTestDevice(String deviceId) {
      testDevices.add(deviceId);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(testDevices);
    }
  }
}
