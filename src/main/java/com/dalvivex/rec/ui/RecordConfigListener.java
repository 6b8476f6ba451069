package com.dalvivex.rec.ui;

import com.dalvivex.rec.data.model.RecordConfig;

/**
 * Callback through which a RecordConfig is handed to the implementer.
 */
public interface RecordConfigListener {

    void onRecordConfig(RecordConfig config);

}
