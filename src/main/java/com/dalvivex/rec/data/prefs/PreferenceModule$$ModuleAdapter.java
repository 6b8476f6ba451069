/*
 * Describes PreferenceModule to the dependency container. It lists the classes this module lets
 * the container inject and sets the module's flags. getBindings pairs each of the fifteen binding
 * keys with its adapter, and newModule creates the PreferenceModule instance that every adapter
 * built in getBindings delegates to.
 */
package com.dalvivex.rec.data.prefs;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class PreferenceModule$$ModuleAdapter extends ModuleAdapter<PreferenceModule> {
  /**
   * Each entry uses the members/ prefix followed by a class name, which asks for field injection
   * into that class. These five classes are the places where this module's preferences are meant
   * to be consumed.
   */
  private static final String[] INJECTS = { "members/com.dalvivex.rec.core.NativeRecorder", "members/com.dalvivex.rec.data.log.StdErrorLogger", "members/com.dalvivex.rec.data.dao.PresetIntentService", "members/com.dalvivex.rec.core.FrameworkRecorder", "members/com.dalvivex.rec.data.model.RecordConfig$Builder", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public PreferenceModule$$ModuleAdapter() {
    // The arguments pass the module class, the inject list and two empty arrays, followed by three
    // flags. In the library's order these flags are overrides set to false, complete set to false
    // and library set to true. With complete false, bindings such as Application may come from
    // another module.
    super(PreferenceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, PreferenceModule module) {
    // Each key here must equal the key the paired adapter passes to its own super constructor. For
    // example, the Countdown Integer adapter registered next depends on the Countdown
    // StringPreference key given on the following line.
    map.a("android.content.SharedPreferences", new PreferenceModule$$ModuleAdapter$ProvideSharedPreferencesProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.Countdown()/info.metadude.android.typedpreferences.StringPreference", new PreferenceModule$$ModuleAdapter$ProvideCountdownPreferenceProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.Countdown()/java.lang.Integer", new PreferenceModule$$ModuleAdapter$ProvideCountdownProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.ScreenOff()/info.metadude.android.typedpreferences.BooleanPreference", new PreferenceModule$$ModuleAdapter$ProvideScreenOffProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.Shake()/info.metadude.android.typedpreferences.BooleanPreference", new PreferenceModule$$ModuleAdapter$ProvideShakeProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.Touches()/info.metadude.android.typedpreferences.BooleanPreference", new PreferenceModule$$ModuleAdapter$ProvideTouchesProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.RecordingNotification()/info.metadude.android.typedpreferences.BooleanPreference", new PreferenceModule$$ModuleAdapter$ProvideRecordingNotificationProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.FinishedNotification()/info.metadude.android.typedpreferences.BooleanPreference", new PreferenceModule$$ModuleAdapter$ProvideFinishedNotificationProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.NotificationStatus()/info.metadude.android.typedpreferences.BooleanPreference", new PreferenceModule$$ModuleAdapter$ProvideNotificationStatusProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.Minimise()/info.metadude.android.typedpreferences.BooleanPreference", new PreferenceModule$$ModuleAdapter$ProvideMinimiseProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.RootRequest()/info.metadude.android.typedpreferences.StringPreference", new PreferenceModule$$ModuleAdapter$ProvideRootRequestProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.VersionCode()/info.metadude.android.typedpreferences.IntPreference", new PreferenceModule$$ModuleAdapter$ProvideVersionCodeProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.LogLevel()/info.metadude.android.typedpreferences.StringPreference", new PreferenceModule$$ModuleAdapter$ProvideLogLevelProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.StorageLocation()/info.metadude.android.typedpreferences.StringPreference", new PreferenceModule$$ModuleAdapter$ProvideStorageLocationProvidesAdapter(module));
    map.a("@com.dalvivex.rec.data.prefs.AutoRotate()/info.metadude.android.typedpreferences.BooleanPreference", new PreferenceModule$$ModuleAdapter$ProvideAutoRotateProvidesAdapter(module));
  }

  @Override
  public PreferenceModule newModule() {
    // PreferenceModule has no fields, so a fresh instance carries no state of its own. Preference
    // values live only in SharedPreferences.
    return new PreferenceModule();
  }
}
