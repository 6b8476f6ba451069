/*
 * Dagger members injector for RecShortcutLaunchActivity. create builds it from a parent injector
 * and seven providers; injectMembers rejects a null activity, runs the parent injector, then
 * assigns the bus, record controller, permission helper and four typed preferences to the
 * activity's fields.
 */
package com.dalvivex.rec.ui;

import com.dalvivex.rec.di.RecordController;
import com.dalvivex.rec.helper.PermissionHelper;
import com.squareup.otto.Bus;
import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecShortcutLaunchActivityMembersInjector
    implements MembersInjector<RecShortcutLaunchActivity> {
  /**
   * Fills fields declared in the activity's supertypes, before the assignments below.
   */
  private final MembersInjector<? super RecShortcutLaunchActivity> parentInjector;

  private final Provider<Bus> busProvider;

  private final Provider<RecordController> controllerProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<BooleanPreference> autoRotateProvider;

  private final Provider<StringPreference> storageLocationProvider;

  private final Provider<StringPreference> outputUriProvider;

  private final Provider<BooleanPreference> touchesProvider;

  public RecShortcutLaunchActivityMembersInjector(
      MembersInjector<? super RecShortcutLaunchActivity> parentInjector,
      Provider<Bus> busProvider,
      Provider<RecordController> controllerProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<BooleanPreference> autoRotateProvider,
      Provider<StringPreference> storageLocationProvider,
      Provider<StringPreference> outputUriProvider,
      Provider<BooleanPreference> touchesProvider) {
    // Only checked when assertions are enabled; a null provider otherwise surfaces as a
    // NullPointerException when injectMembers calls it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert autoRotateProvider != null;
    this.autoRotateProvider = autoRotateProvider;
    assert storageLocationProvider != null;
    this.storageLocationProvider = storageLocationProvider;
    assert outputUriProvider != null;
    this.outputUriProvider = outputUriProvider;
    assert touchesProvider != null;
    this.touchesProvider = touchesProvider;
  }

  /**
   * Arguments pass through in order; the two BooleanPreference and two StringPreference providers
   * share types, so swapping them compiles but fills the wrong fields.
   */
  public static MembersInjector<RecShortcutLaunchActivity> create(
      MembersInjector<? super RecShortcutLaunchActivity> parentInjector,
      Provider<Bus> busProvider,
      Provider<RecordController> controllerProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<BooleanPreference> autoRotateProvider,
      Provider<StringPreference> storageLocationProvider,
      Provider<StringPreference> outputUriProvider,
      Provider<BooleanPreference> touchesProvider) {
    return new RecShortcutLaunchActivityMembersInjector(parentInjector,
        busProvider,
        controllerProvider,
        permissionHelperProvider,
        autoRotateProvider,
        storageLocationProvider,
        outputUriProvider,
        touchesProvider);
  }

  @Override
  public void injectMembers(RecShortcutLaunchActivity instance) {
    // A null instance is rejected with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() runs on every injection; sharing of values depends on the provider's
    // scope.
    parentInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    instance.controller = controllerProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    // Unlike RecActivity's injector, this one sets autoRotatePref and has no rootPref or
    // moveToBackPref.
    instance.autoRotatePref = autoRotateProvider.get();
    instance.storageLocationPref = storageLocationProvider.get();
    instance.outputUriPref = outputUriProvider.get();
    instance.touchesPref = touchesProvider.get();
  }

}
