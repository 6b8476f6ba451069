package com.dalvivex.rec.ui;

import com.dalvivex.rec.di.RecordController;
import com.dalvivex.rec.helper.PermissionHelper;
import com.squareup.otto.Bus;
import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills RecActivity's fields, running the superclass injector first and calling get() on each
 * provider per injection.
 */
public final class RecActivityMembersInjector implements MembersInjector<RecActivity> {
  private final MembersInjector<? super RecActivity> parentInjector;

  private final Provider<Bus> trackerProvider;

  private final Provider<RecordController> preferencesProvider;

  private final Provider<PermissionHelper> databaseProvider;

  /**
   * presenter, navigator and manager providers share type StringPreference, and adapter and helper
   * share a_2, so swapping them still compiles.
   */
  private final Provider<StringPreference> presenterProvider;

  private final Provider<BooleanPreference> adapterProvider;

  private final Provider<StringPreference> navigatorProvider;

  private final Provider<StringPreference> managerProvider;

  private final Provider<BooleanPreference> helperProvider;

  public RecActivityMembersInjector(MembersInjector<? super RecActivity> parentInjector,
      Provider<Bus> trackerProvider,
      Provider<RecordController> preferencesProvider,
      Provider<PermissionHelper> databaseProvider,
      Provider<StringPreference> presenterProvider,
      Provider<BooleanPreference> adapterProvider,
      Provider<StringPreference> navigatorProvider,
      Provider<StringPreference> managerProvider,
      Provider<BooleanPreference> helperProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider fails later in
    // injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<RecActivity> create(
      MembersInjector<? super RecActivity> parentInjector,
      Provider<Bus> trackerProvider,
      Provider<RecordController> preferencesProvider,
      Provider<PermissionHelper> databaseProvider,
      Provider<StringPreference> presenterProvider,
      Provider<BooleanPreference> adapterProvider,
      Provider<StringPreference> navigatorProvider,
      Provider<StringPreference> managerProvider,
      Provider<BooleanPreference> helperProvider) {
    return new RecActivityMembersInjector(parentInjector,
        trackerProvider,
        preferencesProvider,
        databaseProvider,
        presenterProvider,
        adapterProvider,
        navigatorProvider,
        managerProvider,
        helperProvider);
  }

  @Override
  public void injectMembers(RecActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own.
    parentInjector.injectMembers(instance);
    instance.bus = trackerProvider.get();
    // Provider names differ from field names: preferencesProvider fills projectionRequester,
    // databaseProvider fills recordingStarter. Keep these pairings when editing.
    instance.projectionRequester = preferencesProvider.get();
    instance.recordingStarter = databaseProvider.get();
    instance.rootPref = presenterProvider.get();
    instance.moveToBackPref = adapterProvider.get();
    instance.outputPref = navigatorProvider.get();
    instance.sizePref = managerProvider.get();
    instance.writeSettingsPref = helperProvider.get();
  }

}
