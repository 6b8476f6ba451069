package com.dalvivex.rec.ui;

import com.dalvivex.rec.di.RecordController;
import com.dalvivex.rec.helper.PermissionHelper;
import com.squareup.otto.Bus;
import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills RecShortcutLaunchActivity's fields, running the superclass injector first and calling
 * get() on each provider per injection.
 */
public final class RecShortcutLaunchActivityMembersInjector
    implements MembersInjector<RecShortcutLaunchActivity> {
  private final MembersInjector<? super RecShortcutLaunchActivity> parentInjector;

  private final Provider<Bus> trackerProvider;

  private final Provider<RecordController> preferencesProvider;

  private final Provider<PermissionHelper> databaseProvider;

  /**
   * event and manager providers share type BooleanPreference, and adapter and navigator share c_2, so
   * swapping them still compiles.
   */
  private final Provider<BooleanPreference> eventProvider;

  private final Provider<StringPreference> adapterProvider;

  private final Provider<StringPreference> navigatorProvider;

  private final Provider<BooleanPreference> managerProvider;

  public RecShortcutLaunchActivityMembersInjector(
      MembersInjector<? super RecShortcutLaunchActivity> parentInjector,
      Provider<Bus> trackerProvider,
      Provider<RecordController> preferencesProvider,
      Provider<PermissionHelper> databaseProvider,
      Provider<BooleanPreference> eventProvider,
      Provider<StringPreference> adapterProvider,
      Provider<StringPreference> navigatorProvider,
      Provider<BooleanPreference> managerProvider) {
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
    assert eventProvider != null;
    this.eventProvider = eventProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<RecShortcutLaunchActivity> create(
      MembersInjector<? super RecShortcutLaunchActivity> parentInjector,
      Provider<Bus> trackerProvider,
      Provider<RecordController> preferencesProvider,
      Provider<PermissionHelper> databaseProvider,
      Provider<BooleanPreference> eventProvider,
      Provider<StringPreference> adapterProvider,
      Provider<StringPreference> navigatorProvider,
      Provider<BooleanPreference> managerProvider) {
    return new RecShortcutLaunchActivityMembersInjector(parentInjector,
        trackerProvider,
        preferencesProvider,
        databaseProvider,
        eventProvider,
        adapterProvider,
        navigatorProvider,
        managerProvider);
  }

  @Override
  public void injectMembers(RecShortcutLaunchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.bus = trackerProvider.get();
    // Provider names differ from field names: preferencesProvider fills projectionRequester,
    // databaseProvider fills recordingStarter.
    instance.projectionRequester = preferencesProvider.get();
    instance.recordingStarter = databaseProvider.get();
    instance.resolutionPref = eventProvider.get();
    instance.sizePref = adapterProvider.get();
    instance.outputPref = navigatorProvider.get();
    instance.writeSettingsPref = managerProvider.get();
  }

}
