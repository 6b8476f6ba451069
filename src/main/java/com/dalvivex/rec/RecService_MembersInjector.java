/*
 * Fills a RecService's injected fields. The constructor, or create, stores a parent injector and
 * eleven providers. injectMembers then runs the parent injector first and assigns the bus, the
 * record controller, the content resolver, the ad manager, six boolean preferences and the
 * countdown provider itself.
 */
package com.dalvivex.rec;

import android.content.ContentResolver;

import com.dalvivex.rec.ads.InterstitialAdManager;
import com.dalvivex.rec.di.RecordController;
import com.squareup.otto.Bus;
import info.metadude.android.typedpreferences.BooleanPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The providers are raw types, so their values are only type-checked by the casts in
 * injectMembers.
 */
public final class RecService_MembersInjector implements MembersInjector<RecService> {
  private final MembersInjector
      parentInjector;

  private final Provider eventBusProvider;

  private final Provider controllerProvider;

  private final Provider contentResolverProvider;

  private final Provider adManagerProvider;

  private final Provider countdownProvider;

  private final Provider touchesProvider;

  private final Provider recordingNotifProvider;

  private final Provider notifStatusProvider;

  private final Provider shakeProvider;

  private final Provider finishedNotifProvider;

  private final Provider screenProvider;

  public RecService_MembersInjector(
      MembersInjector parentInjector,
      Provider eventBusProvider,
      Provider controllerProvider,
      Provider contentResolverProvider,
      Provider adManagerProvider,
      Provider countdownProvider,
      Provider touchesProvider,
      Provider recordingNotifProvider,
      Provider notifStatusProvider,
      Provider shakeProvider,
      Provider finishedNotifProvider,
      Provider screenProvider) {
    // These asserts only run when the VM has assertions enabled. Otherwise a null provider is
    // stored here and fails later with a NullPointerException in injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert countdownProvider != null;
    this.countdownProvider = countdownProvider;
    assert touchesProvider != null;
    this.touchesProvider = touchesProvider;
    assert recordingNotifProvider != null;
    this.recordingNotifProvider = recordingNotifProvider;
    assert notifStatusProvider != null;
    this.notifStatusProvider = notifStatusProvider;
    assert shakeProvider != null;
    this.shakeProvider = shakeProvider;
    assert finishedNotifProvider != null;
    this.finishedNotifProvider = finishedNotifProvider;
    assert screenProvider != null;
    this.screenProvider = screenProvider;
  }

  /**
   * The arguments are positional and all are raw Provider. Swapping two of them still compiles but
   * fails with a ClassCastException, or puts the wrong preference into a field, at injection.
   */
  public static MembersInjector create(
      MembersInjector parentInjector,
      Provider eventBusProvider,
      Provider controllerProvider,
      Provider contentResolverProvider,
      Provider adManagerProvider,
      Provider countdownProvider,
      Provider touchesProvider,
      Provider recordingNotifProvider,
      Provider notifStatusProvider,
      Provider shakeProvider,
      Provider finishedNotifProvider,
      Provider screenProvider) {
    return new RecService_MembersInjector(
        parentInjector,
        eventBusProvider,
        controllerProvider,
        contentResolverProvider,
        adManagerProvider,
        countdownProvider,
        touchesProvider,
        recordingNotifProvider,
        notifStatusProvider,
        shakeProvider,
        finishedNotifProvider,
        screenProvider);
  }

  /**
   * Every provider except countdownProvider is resolved once per call through get(), so the service
   * holds the values obtained at injection time.
   */
  public void injectMembers(RecService instance) {
    // The null check is explicit, so a null instance fails with this message before the parent
    // injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so any fields it sets are in place before this class assigns
    // its own.
    parentInjector.injectMembers(instance);
    // Each cast throws a ClassCastException if a provider yields an object of another type.
    instance.eventBus = (Bus) eventBusProvider.get();
    instance.controller = (RecordController) controllerProvider.get();
    instance.contentResolver = (ContentResolver) contentResolverProvider.get();
    instance.adManager = (InterstitialAdManager) adManagerProvider.get();
    // The Provider itself is kept so that the service calls get() at the time of use instead of
    // holding one value fixed at injection.
    instance.countdownProvider = countdownProvider;
    // The six BooleanPreference fields are each read once here from their own provider; they must
    // stay in the same order as the constructor's arguments.
    instance.touchesPref = (BooleanPreference) touchesProvider.get();
    instance.recordingNotifPref = (BooleanPreference) recordingNotifProvider.get();
    instance.notifStatusPref = (BooleanPreference) notifStatusProvider.get();
    instance.shakePref = (BooleanPreference) shakeProvider.get();
    instance.finishedNotifPref = (BooleanPreference) finishedNotifProvider.get();
    instance.screenPref = (BooleanPreference) screenProvider.get();
  }
}
