/*
 * Dagger members injector for RecActivity. create builds it from a parent injector and eight
 * providers, and injectMembers first runs the parent injector, then assigns each provider's value
 * to the matching activity field. The bus, record controller, permission helper and five typed
 * preferences reach the activity this way.
 */
package com.dalvivex.rec.ui;

import com.dalvivex.rec.di.RecordController;
import com.dalvivex.rec.helper.PermissionHelper;
import com.squareup.otto.Bus;
import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecActivityMembersInjector implements MembersInjector<RecActivity> {
  /**
   * Fills fields declared in RecActivity's supertypes; it runs before this class's own
   * assignments.
   */
  private final MembersInjector<? super RecActivity> parentInjector;

  private final Provider<Bus> busProvider;

  private final Provider<RecordController> controllerProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  /**
   * Supplies rootPref.
   */
  private final Provider<StringPreference> rootProvider;

  /**
   * Supplies moveToBackPref, although the provider name differs.
   */
  private final Provider<BooleanPreference> minimiseProvider;

  private final Provider<StringPreference> outputUriProvider;

  private final Provider<StringPreference> storageLocationProvider;

  private final Provider<BooleanPreference> touchesProvider;

  public RecActivityMembersInjector(MembersInjector<? super RecActivity> parentInjector,
      Provider<Bus> busProvider,
      Provider<RecordController> controllerProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<StringPreference> rootProvider,
      Provider<BooleanPreference> minimiseProvider,
      Provider<StringPreference> outputUriProvider,
      Provider<StringPreference> storageLocationProvider,
      Provider<BooleanPreference> touchesProvider) {
    // These checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and surfaces as a NullPointerException once injectMembers calls it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert rootProvider != null;
    this.rootProvider = rootProvider;
    assert minimiseProvider != null;
    this.minimiseProvider = minimiseProvider;
    assert outputUriProvider != null;
    this.outputUriProvider = outputUriProvider;
    assert storageLocationProvider != null;
    this.storageLocationProvider = storageLocationProvider;
    assert touchesProvider != null;
    this.touchesProvider = touchesProvider;
  }

  /**
   * Static factory with the constructor's argument order; the three StringPreference and two
   * BooleanPreference providers share types, so swapping them compiles but fills the wrong fields.
   */
  public static MembersInjector<RecActivity> create(
      MembersInjector<? super RecActivity> parentInjector,
      Provider<Bus> busProvider,
      Provider<RecordController> controllerProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<StringPreference> rootProvider,
      Provider<BooleanPreference> minimiseProvider,
      Provider<StringPreference> outputUriProvider,
      Provider<StringPreference> storageLocationProvider,
      Provider<BooleanPreference> touchesProvider) {
    return new RecActivityMembersInjector(parentInjector,
        busProvider,
        controllerProvider,
        permissionHelperProvider,
        rootProvider,
        minimiseProvider,
        outputUriProvider,
        storageLocationProvider,
        touchesProvider);
  }

  @Override
  public void injectMembers(RecActivity instance) {
    // A null instance is rejected with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Each get() is called on every injection, so whether the activity shares an instance with
    // other classes depends on the provider's scope.
    instance.bus = busProvider.get();
    instance.controller = controllerProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.rootPref = rootProvider.get();
    instance.moveToBackPref = minimiseProvider.get();
    instance.outputUriPref = outputUriProvider.get();
    instance.storageLocationPref = storageLocationProvider.get();
    instance.touchesPref = touchesProvider.get();
  }

}
