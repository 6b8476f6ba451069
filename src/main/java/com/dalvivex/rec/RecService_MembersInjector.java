package com.dalvivex.rec;

import android.content.ContentResolver;

import com.dalvivex.rec.ads.InterstitialAdManager;
import com.dalvivex.rec.di.RecordController;
import com.squareup.otto.Bus;
import info.metadude.android.typedpreferences.BooleanPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills RecService's dependency fields from the providers given at construction, after
 * parentInjector has run on the same instance.
 */
public final class RecService_MembersInjector implements MembersInjector<RecService> {
  private final MembersInjector
      parentInjector;

  private final Provider eventBusProvider;

  private final Provider recorderProvider;

  private final Provider contentResolverProvider;

  private final Provider adControllerProvider;

  private final Provider configProvider;

  private final Provider storageProvider;

  private final Provider settingsProvider;

  private final Provider projectionHelperProvider;

  private final Provider loggerProvider;

  private final Provider readyCheckProvider;

  private final Provider analyticsProvider;

  public RecService_MembersInjector(
      MembersInjector parentInjector,
      Provider eventBusProvider,
      Provider recorderProvider,
      Provider contentResolverProvider,
      Provider adControllerProvider,
      Provider configProvider,
      Provider storageProvider,
      Provider settingsProvider,
      Provider projectionHelperProvider,
      Provider loggerProvider,
      Provider readyCheckProvider,
      Provider analyticsProvider) {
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

  public static MembersInjector create(
      MembersInjector parentInjector,
      Provider eventBusProvider,
      Provider recorderProvider,
      Provider contentResolverProvider,
      Provider adControllerProvider,
      Provider configProvider,
      Provider storageProvider,
      Provider settingsProvider,
      Provider projectionHelperProvider,
      Provider loggerProvider,
      Provider readyCheckProvider,
      Provider analyticsProvider) {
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
   * Every provider except configProvider is resolved once per call through get(), so the service
   * holds the values obtained at injection time.
   */
  public void injectMembers(RecService instance) {
    // A null target is rejected up front instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // parentInjector.a must run before this class's assignments.
    parentInjector.injectMembers(instance);
    instance.eventBus = (Bus) eventBusProvider.get();
    instance.recorder = (RecordController) recorderProvider.get();
    instance.contentResolver = (ContentResolver) contentResolverProvider.get();
    instance.adController = (InterstitialAdManager) adControllerProvider.get();
    // The provider itself is stored, not its value, so the config is resolved whenever the service
    // asks for it.
    instance.configProvider = configProvider;
    instance.storage = (BooleanPreference) storageProvider.get();
    instance.settings = (BooleanPreference) settingsProvider.get();
    instance.projectionHelper = (BooleanPreference) projectionHelperProvider.get();
    instance.logger = (BooleanPreference) loggerProvider.get();
    instance.readyCheck = (BooleanPreference) readyCheckProvider.get();
    instance.analytics = (BooleanPreference) analyticsProvider.get();
  }
}
