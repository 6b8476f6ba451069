/*
 * Names which check found ad blocking: the hosts file or host resolution.
 */
package com.dalvivex.rec.ads;

public enum DetectionMethod {

  NONE,
  BY_HOSTS_FILE,
  BY_HOST_RESOLUTION
}
