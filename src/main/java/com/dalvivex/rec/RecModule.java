package com.dalvivex.rec;

import android.app.Application;

/**
 * Provide application level module dependencies.
 */
public final class RecModule {

    private final RecApp app;

    /**
     * Standard constructor.
     *
     * @param app top-level application
     */
    public RecModule(RecApp app) {
        this.app = app;
    }

    /**
     * Exposes the RecApp instance under the Application key that the CoreModule provider adapters
     * look up.
     */
    Application provideApplication() {
        return app;
    }

}
