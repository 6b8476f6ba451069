package com.dalvivex.rec.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import javax.inject.Provider;




/**
 * Fills RecFragment's fields after its superclass injector has run.
 */
public final class RecFragmentMembersInjector implements MembersInjector<RecFragment> {
    private final MembersInjector<? super RecFragment> parentInjector;

    private final Provider<Bus> trackerProvider;

    private final Provider<c.a.a.a.a_2> viewProvider;

    private final Provider<c.a.a.a.c_2> navigatorProvider;

    /**
     * navigatorProvider and helperProvider share type c.a.a.a.c_2, so swapping them still
     * compiles.
     */
    private final Provider<c.a.a.a.c_2> helperProvider;

    public RecFragmentMembersInjector(
            MembersInjector<? super RecFragment> parentInjector,
            Provider<Bus> trackerProvider,
            Provider<c.a.a.a.a_2> viewProvider,
            Provider<c.a.a.a.c_2> navigatorProvider,
            Provider<c.a.a.a.c_2> helperProvider) {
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
            Provider<c.a.a.a.a_2> viewProvider,
            Provider<c.a.a.a.c_2> navigatorProvider,
            Provider<c.a.a.a.c_2> helperProvider) {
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
