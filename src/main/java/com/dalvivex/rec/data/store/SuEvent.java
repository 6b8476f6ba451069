/*
 * Boxed Boolean: callers must check isRoot() for null before unboxing, or unboxing throws.
 */
package com.dalvivex.rec.data.store;

/**
 * Result of a root check: true or false, or null when it gave no answer.
 */
public class SuEvent {

  private final Boolean root;

  public SuEvent(Boolean root) {
    this.root = root;
  }

  public Boolean isRoot() {
    return root;
  }
}
