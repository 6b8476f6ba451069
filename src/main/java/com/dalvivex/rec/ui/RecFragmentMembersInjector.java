/*
 * Dagger members injector for RecFragment. injectMembers rejects a null fragment, runs the parent
 * injector for inherited fields, then fills the bus and three typed preferences (auto-rotate flag,
 * storage location, output URI) from their providers.
 */
package com.dalvivex.rec.ui;

import com.squareup.otto.Bus;
import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecFragmentMembersInjector implements MembersInjector<RecFragment> {
    /**
     * Runs first, so supertype fields are set before the fragment's own.
     */
    private final MembersInjector<? super RecFragment> parentInjector;

    private final Provider<Bus> busProvider;

    private final Provider<BooleanPreference> autoRotateProvider;

    private final Provider<StringPreference> storageLocationProvider;

    private final Provider<StringPreference> outputUriProvider;

    public RecFragmentMembersInjector(
            MembersInjector<? super RecFragment> parentInjector,
            Provider<Bus> busProvider,
            Provider<BooleanPreference> autoRotateProvider,
            Provider<StringPreference> storageLocationProvider,
            Provider<StringPreference> outputUriProvider) {
        // Only checked when assertions are enabled; a null provider otherwise shows up as a
        // NullPointerException at injection time.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert autoRotateProvider != null;
        this.autoRotateProvider = autoRotateProvider;
        assert storageLocationProvider != null;
        this.storageLocationProvider = storageLocationProvider;
        assert outputUriProvider != null;
        this.outputUriProvider = outputUriProvider;
    }

    /**
     * Arguments pass straight through in order; the two StringPreference providers share a type,
     * so swapping them compiles but fills the wrong fields.
     */
    public static MembersInjector<RecFragment> create(
            MembersInjector<? super RecFragment> parentInjector,
            Provider<Bus> busProvider,
            Provider<BooleanPreference> autoRotateProvider,
            Provider<StringPreference> storageLocationProvider,
            Provider<StringPreference> outputUriProvider) {
        return new RecFragmentMembersInjector(
                parentInjector,
                busProvider,
                autoRotateProvider,
                storageLocationProvider,
                outputUriProvider);
    }

    @Override
    public void injectMembers(RecFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        // Provider values are fetched anew on every injectMembers call; whether they are shared
        // depends on each provider's scope.
        instance.bus = busProvider.get();
        instance.autoRotatePref = autoRotateProvider.get();
        instance.storageLocationPref = storageLocationProvider.get();
        instance.outputUriPref = outputUriProvider.get();
    }

}
