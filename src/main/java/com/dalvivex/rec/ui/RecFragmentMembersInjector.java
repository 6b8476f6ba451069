package com.dalvivex.rec.ui;

import com.squareup.otto.Bus;
import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills RecFragment's fields after its superclass injector has run.
 */
public final class RecFragmentMembersInjector implements MembersInjector<RecFragment> {
    private final MembersInjector<? super RecFragment> parentInjector;

    private final Provider<Bus> trackerProvider;

    private final Provider<BooleanPreference> viewProvider;

    private final Provider<StringPreference> navigatorProvider;

    /**
     * navigatorProvider and helperProvider share type StringPreference, so swapping them still
     * compiles.
     */
    private final Provider<StringPreference> helperProvider;

    public RecFragmentMembersInjector(
            MembersInjector<? super RecFragment> parentInjector,
            Provider<Bus> trackerProvider,
            Provider<BooleanPreference> viewProvider,
            Provider<StringPreference> navigatorProvider,
            Provider<StringPreference> helperProvider) {
        // Asserts run only with assertions enabled; otherwise a null provider fails in
        // injectMembers.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
    }

    public static MembersInjector<RecFragment> create(
            MembersInjector<? super RecFragment> parentInjector,
            Provider<Bus> trackerProvider,
            Provider<BooleanPreference> viewProvider,
            Provider<StringPreference> navigatorProvider,
            Provider<StringPreference> helperProvider) {
        return new RecFragmentMembersInjector(
                parentInjector,
                trackerProvider,
                viewProvider,
                navigatorProvider,
                helperProvider);
    }

    @Override
    public void injectMembers(RecFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        // Field names differ from provider names: tracker fills bus, view fills sizeFlag,
        // navigator fills preferences, helper fills outputLocation.
        instance.bus = trackerProvider.get();
        instance.sizeFlag = viewProvider.get();
        instance.preferences = navigatorProvider.get();
        instance.outputLocation = helperProvider.get();
    }

}
