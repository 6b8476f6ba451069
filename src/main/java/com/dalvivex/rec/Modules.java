package com.dalvivex.rec;

/**
 * Modules that inject dependencies
 *
 */
final class Modules {

    /**
     * Create the modules for the object graph.
     *
     * @param app the application instance
     * @return the modules
     */
    static Object[] get(final RecApp app) {
        // RecModule is the only root module here; DataModule and CoreModule join the graph through
        // its includes list.
        return new Object[]{
                new RecModule(app)
        };
    }

}
