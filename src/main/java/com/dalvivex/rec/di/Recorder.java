package com.dalvivex.rec.di;

import com.dalvivex.rec.data.model.RecordConfig;

/**
 * Interface for the media capture implementation.
 *
 */
public interface Recorder {

    /**
     * Start capturing.
     *
     * @param config the recording configuration
     */
    void start(RecordConfig config);

    /**
     * Stop capturing.
     */
    void stop();

}
