/*
 * Builds every provider once, in the constructor, and then the injectors that hold them; the
 * inject methods only hand objects to those injectors. Providers wrapped in single() give one
 * shared object for the app's life. The others make or read a fresh value on each get(), so
 * preference values are current at every injection. ActivityComponentImpl adds per-activity
 * providers on top of the same singletons. Arguments go by position into raw-typed factories, so
 * the compiler does not catch two providers swapped.
 */
package com.dalvivex.rec.di;

import android.app.Activity;
import android.app.Application;

import com.dalvivex.rec.RecService;
import com.dalvivex.rec.RecService_MembersInjector;
import com.dalvivex.rec.ads.AdBlockDetectorFactory;
import com.dalvivex.rec.ads.InterstitialAdActivity;
import com.dalvivex.rec.ads.InterstitialAdInjector;
import com.dalvivex.rec.ads.InterstitialAdManagerFactory;
import com.dalvivex.rec.data.BusFactory;
import com.dalvivex.rec.data.DataModule;
import com.dalvivex.rec.data.prefs.AutoRotateFactory;
import com.dalvivex.rec.data.prefs.CountdownFactory;
import com.dalvivex.rec.data.prefs.CountdownSecondsFactory;
import com.dalvivex.rec.data.prefs.FinishedNotifFactory;
import com.dalvivex.rec.data.prefs.StringValueFactory;
import com.dalvivex.rec.data.prefs.LogLevelFactory;
import com.dalvivex.rec.data.prefs.MinimiseFactory;
import com.dalvivex.rec.data.prefs.NotifStatusFactory;
import com.dalvivex.rec.data.prefs.PrefsModule;
import com.dalvivex.rec.data.prefs.RecordingNotifFactory;
import com.dalvivex.rec.data.prefs.RootFactory;
import com.dalvivex.rec.data.prefs.ScreenFactory;
import com.dalvivex.rec.data.store.DataStoreFactory;
import com.dalvivex.rec.helper.PermissionHelper;
import com.dalvivex.rec.root.RootCheckTask;
import com.dalvivex.rec.root.RootCheckTaskFactory;
import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.RecActivityMembersInjector;
import com.dalvivex.rec.ui.RecFragment;
import com.dalvivex.rec.ui.RecFragmentMembersInjector;
import com.dalvivex.rec.ui.RecShortcutLaunchActivity;
import com.dalvivex.rec.ui.RecShortcutLaunchActivityMembersInjector;
import com.dalvivex.rec.ui.di.ActivityComponent;
import com.dalvivex.rec.ui.di.ActivityModule;
import com.dalvivex.rec.ui.di.ProvideActivityFactory;
import com.dalvivex.rec.ui.prefs.PrefsFragment;
import com.dalvivex.rec.ui.prefs.PrefsFragmentInjector;
import com.dalvivex.rec.ui.prefs.SettingsActivity;
import com.dalvivex.rec.ui.prefs.SettingsActivityInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The app's component, wired by hand in the style of a generated one: every object comes from the
 * modules through the factories, and the bus, RecordController, Recorder and InterstitialAdManager
 * are made once for the whole app.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RecComponentImpl implements RecComponent {

  /** Injects nothing: the base classes have no injected members. */
  private static final MembersInjector NO_MEMBERS = instance -> { };

  // One SharedPreferences for the app, used by every preference provider below.
  private final Provider prefsProvider;
  private final Provider storageLocationProvider;
  private final Provider fileDescriptorProvider;
  private final Provider touchesProvider;
  private final Provider rootProvider;
  private final Provider minimiseProvider;
  private final Provider autoRotateProvider;
  private final Provider busProvider;
  private final Provider controllerProvider;
  private final MembersInjector recServiceInjector;
  private final MembersInjector interstitialAdInjector;
  // Not wrapped in single(), so each rootCheckTask() call gets whatever the factory's get()
  // returns.
  private final Factory rootCheckTaskProvider;
  private final MembersInjector<RecFragment> recFragmentInjector;
  private final MembersInjector settingsActivityInjector;
  private final MembersInjector prefsFragmentInjector;

  public RecComponentImpl(Application app) {
    PrefsModule prefsModule = new PrefsModule();
    AppModule appModule = new AppModule();
    Provider applicationProvider = () -> app;
    // Assigned before the lambdas below, which read it; Java does not let a lambda read a final
    // field that is not yet assigned.
    prefsProvider = single(() -> prefsModule.providePreferences(app));
    // Unscoped: each get() calls the module again with the shared SharedPreferences.
    storageLocationProvider = () -> prefsModule.provideStorageLocation(
        (android.content.SharedPreferences) prefsProvider.get(), app);
    fileDescriptorProvider = () -> prefsModule.provideFileDescriptor(
        (android.content.SharedPreferences) prefsProvider.get(), app);
    touchesProvider = () -> prefsModule.provideTouches(
        (android.content.SharedPreferences) prefsProvider.get(), app);
    Provider shakeProvider = () -> prefsModule.provideShake(
        (android.content.SharedPreferences) prefsProvider.get(), app);
    Provider versionCodeProvider = () -> prefsModule.provideVersionCode(
        (android.content.SharedPreferences) prefsProvider.get(), app);
    rootProvider = RootFactory.create(prefsModule, prefsProvider, applicationProvider);
    minimiseProvider = MinimiseFactory.create(prefsModule, prefsProvider, applicationProvider);
    autoRotateProvider = AutoRotateFactory.create(prefsModule, prefsProvider, applicationProvider);
    // Two layers: CountdownFactory yields the preference, and CountdownSecondsFactory turns it
    // into the seconds value that RecService casts to Integer.
    Provider countdownSecondsProvider = CountdownSecondsFactory.create(prefsModule,
        CountdownFactory.create(prefsModule, prefsProvider, applicationProvider));
    Provider logLevelProvider = StringValueFactory.create(prefsModule,
        LogLevelFactory.create(prefsModule, prefsProvider, applicationProvider));
    // The storage-location preference, read as a string on every get(); StringValueFactory casts
    // it to StringPreference.
    Provider outputNameProvider = StringValueFactory.create(prefsModule, storageLocationProvider);

    // With single(), every injected class receives the same Bus, so a post from RecService reaches
    // subscribers registered by the activities.
    busProvider = single(BusFactory.create(new DataModule(), DataStoreFactory.create(NO_MEMBERS)));
    Provider logSinkProvider =
        ProvideSettingsFactory.create(appModule, applicationProvider, logLevelProvider);
    // Recorder and controller are both single, so RecService and the activities share one
    // controller, built with the one recorder.
    Provider recorderProvider = single(
        ProvideRecorderFactory.create(appModule, applicationProvider, busProvider, logSinkProvider));
    controllerProvider = single(ProvideControllerFactory.create(appModule, applicationProvider,
        recorderProvider, outputNameProvider, versionCodeProvider, busProvider));
    // One ad manager for the app, so RecService and InterstitialAdActivity are given the same
    // object.
    Provider adManagerProvider = single(InterstitialAdManagerFactory.create(applicationProvider,
        AdBlockDetectorFactory.getInstance()));

    // Arguments follow RecService's fields in order: bus, controller, content resolver, ad manager
    // and countdown seconds, then the touches, recording notification, notification status, shake,
    // finished notification and screen preferences.
    recServiceInjector = RecService_MembersInjector.create(NO_MEMBERS, busProvider,
        controllerProvider, () -> app.getContentResolver(), adManagerProvider,
        countdownSecondsProvider, touchesProvider,
        RecordingNotifFactory.create(prefsModule, prefsProvider, applicationProvider),
        NotifStatusFactory.create(prefsModule, prefsProvider, applicationProvider), shakeProvider,
        FinishedNotifFactory.create(prefsModule, prefsProvider, applicationProvider),
        ScreenFactory.create(prefsModule, prefsProvider, applicationProvider));
    interstitialAdInjector = InterstitialAdInjector.create(NO_MEMBERS, adManagerProvider);
    rootCheckTaskProvider = RootCheckTaskFactory.create(NO_MEMBERS, busProvider);
    recFragmentInjector = RecFragmentMembersInjector.create(NO_MEMBERS, busProvider,
        autoRotateProvider, storageLocationProvider, fileDescriptorProvider);
    settingsActivityInjector = SettingsActivityInjector.create(NO_MEMBERS, fileDescriptorProvider);
    prefsFragmentInjector = new PrefsFragmentInjector(fileDescriptorProvider);
  }

  /** Makes the provider's value once and gives that one on every later call. */
  private static Provider single(Provider provider) {
    return new Provider() {
      private Object instance;

      // synchronized, so two threads asking at once cannot both build the value.
      @Override public synchronized Object get() {
        // A null from the wrapped provider is not stored, so the next get() calls it again.
        if (instance == null) {
          instance = provider.get();
        }
        return instance;
      }
    };
  }

  @Override public void injectService(RecService service) {
    recServiceInjector.injectMembers(service);
  }

  @Override public void inject(InterstitialAdActivity activity) {
    interstitialAdInjector.injectMembers(activity);
  }

  @Override public ActivityComponent activityComponent(ActivityModule activityModule) {
    // Each call builds a fresh ActivityComponentImpl for the given module, sharing the app-wide
    // singletons.
    return new ActivityComponentImpl(activityModule);
  }

  @Override public RootCheckTask rootCheckTask() {
    // The cast is needed because the factory is raw-typed.
    return (RootCheckTask) rootCheckTaskProvider.get();
  }

  // An inner class, so its injectors reuse the outer providers, singletons included, while adding
  // providers tied to one activity.
  private final class ActivityComponentImpl implements ActivityComponent {
    private final MembersInjector<RecActivity> recActivityInjector;
    private final MembersInjector<RecShortcutLaunchActivity> shortcutLaunchInjector;

    ActivityComponentImpl(ActivityModule module) {
      Provider activityProvider = ProvideActivityFactory.create(module);
      // A new PermissionHelper on each get(), bound to this component's activity.
      Provider permissionHelperProvider =
          () -> new PermissionHelper((Activity) activityProvider.get());
      recActivityInjector = RecActivityMembersInjector.create(NO_MEMBERS, busProvider,
          controllerProvider, permissionHelperProvider, rootProvider, minimiseProvider,
          fileDescriptorProvider, storageLocationProvider, touchesProvider);
      shortcutLaunchInjector = RecShortcutLaunchActivityMembersInjector.create(NO_MEMBERS,
          busProvider, controllerProvider, permissionHelperProvider, autoRotateProvider,
          storageLocationProvider, fileDescriptorProvider, touchesProvider);
    }

    @Override public void inject(RecActivity activity) {
      recActivityInjector.injectMembers(activity);
    }

    /**
     * The settings activity and both fragments use app-level injectors, so nothing they receive
     * depends on this component's activity.
     */
    @Override public void inject(SettingsActivity activity) {
      settingsActivityInjector.injectMembers(activity);
    }

    @Override public void inject(RecShortcutLaunchActivity activity) {
      shortcutLaunchInjector.injectMembers(activity);
    }

    @Override public void inject(RecFragment fragment) {
      recFragmentInjector.injectMembers(fragment);
    }

    @Override public void inject(PrefsFragment fragment) {
      prefsFragmentInjector.injectMembers(fragment);
    }
  }
}
