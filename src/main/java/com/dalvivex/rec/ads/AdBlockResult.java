package com.dalvivex.rec.ads;

/**
 * Results container (optional).  Method may return without assigning all of the fields.
 */
public class AdBlockResult {

  /**
   * Left null when nothing is detected.
   */
  public DetectionMethod method;
  public String location;
  public String detail;
}
