package com.dalvivex.rec;

import android.content.ContentResolver;

import com.dalvivex.rec.ads.InterstitialAdManager;
import com.dalvivex.rec.di.RecordController;

/**
 * Fills RecService's dependency fields from the providers given at construction, after
 * parentInjector has run on the same instance.
 */
public final class RecService_MembersInjector implements a.a_2 {
  private final a.a_2
      parentInjector;

  private final e.a.a_2 eventBusProvider;

  private final e.a.a_2 recorderProvider;

  private final e.a.a_2 contentResolverProvider;

  private final e.a.a_2 adControllerProvider;

  private final e.a.a_2 configProvider;

  private final e.a.a_2 storageProvider;

  private final e.a.a_2 settingsProvider;

  private final e.a.a_2 projectionHelperProvider;

  private final e.a.a_2 loggerProvider;

  private final e.a.a_2 readyCheckProvider;

  private final e.a.a_2 analyticsProvider;

  public RecService_MembersInjector(
      a.a_2 parentInjector,
      e.a.a_2 eventBusProvider,
      e.a.a_2 recorderProvider,
      e.a.a_2 contentResolverProvider,
      e.a.a_2 adControllerProvider,
      e.a.a_2 configProvider,
      e.a.a_2 storageProvider,
      e.a.a_2 settingsProvider,
      e.a.a_2 projectionHelperProvider,
      e.a.a_2 loggerProvider,
      e.a.a_2 readyCheckProvider,
      e.a.a_2 analyticsProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is accepted here
    // and fails with NullPointerException inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert recorderProvider != null;
    this.recorderProvider = recorderProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert adControllerProvider != null;
    this.adControllerProvider = adControllerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert projectionHelperProvider != null;
    this.projectionHelperProvider = projectionHelperProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert readyCheckProvider != null;
    this.readyCheckProvider = readyCheckProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static a.a_2 create(
      a.a_2 parentInjector,
      e.a.a_2 eventBusProvider,
      e.a.a_2 recorderProvider,
      e.a.a_2 contentResolverProvider,
      e.a.a_2 adControllerProvider,
      e.a.a_2 configProvider,
      e.a.a_2 storageProvider,
      e.a.a_2 settingsProvider,
      e.a.a_2 projectionHelperProvider,
      e.a.a_2 loggerProvider,
      e.a.a_2 readyCheckProvider,
      e.a.a_2 analyticsProvider) {
    return new RecService_MembersInjector(
        parentInjector,
        eventBusProvider,
        recorderProvider,
        contentResolverProvider,
        adControllerProvider,
        configProvider,
        storageProvider,
        settingsProvider,
        projectionHelperProvider,
        loggerProvider,
        readyCheckProvider,
        analyticsProvider);
  }

  /**
   * Every provider except configProvider is resolved once per call through b(), so the service
   * holds the values obtained at injection time.
   */
  public void injectMembers(RecService instance) {
    // A null target is rejected up front instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // parentInjector.a must run before this class's assignments.
    parentInjector.a(instance);
    instance.eventBus = (com.d.b.b_2) eventBusProvider.b();
    instance.recorder = (RecordController) recorderProvider.b();
    instance.contentResolver = (ContentResolver) contentResolverProvider.b();
    instance.adController = (InterstitialAdManager) adControllerProvider.b();
    // The provider itself is stored, not its value, so the config is resolved whenever the service
    // asks for it.
    instance.configProvider = configProvider;
    instance.storage = (c.a.a.a.a_2) storageProvider.b();
    instance.settings = (c.a.a.a.a_2) settingsProvider.b();
    instance.projectionHelper = (c.a.a.a.a_2) projectionHelperProvider.b();
    instance.logger = (c.a.a.a.a_2) loggerProvider.b();
    instance.readyCheck = (c.a.a.a.a_2) readyCheckProvider.b();
    instance.analytics = (c.a.a.a.a_2) analyticsProvider.b();
  }

  /**
   * Non-RecService arguments fail here with ClassCastException.
   */
  @Override
  public void a(Object instance) {
    injectMembers((RecService) instance);
  }
}
