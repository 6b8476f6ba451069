/*
 * Abstract RecordConfig builder whose build() completes the raw config from buildRaw(). A missing
 * file name is replaced by a generated one, and then any <FILENAME> placeholder in the filename
 * pattern is filled with that name.
 */
package com.dalvivex.rec.data.model;

import android.net.Uri;
import android.text.TextUtils;

import com.dalvivex.rec.helper.StorageUtils;

public abstract class RecordConfigBuilder {

  /**
   * Package-private constructor, so only classes in this package can extend the builder.
   */
  RecordConfigBuilder() {
  }

  abstract RecordConfig buildRaw();

  public abstract RecordConfigBuilder setResolution(Resolution resolution);

  public abstract RecordConfigBuilder setBitrate(long bitrate);

  public abstract RecordConfigBuilder setDuration(long duration);

  public abstract RecordConfigBuilder setOutputUri(Uri outputUri);

  public abstract RecordConfigBuilder setFilenamePattern(String pattern);

  public abstract RecordConfigBuilder setFilename(String recordingFileName);

  public abstract RecordConfigBuilder setAudioEnabled(boolean isAudioEnabled);

  public RecordConfig build() {
    RecordConfig config = buildRaw();
    // Null and empty names both count as missing. The name is settled before the pattern step so
    // the substitution below uses the final name.
    if (TextUtils.isEmpty(config.getFileName())) {
      config = config.setFileName(StorageUtils.createRecordingFileName(false));
    }
    // Substitute the file name into the pattern placeholder
    if (config.getFilenamePattern().contains("<FILENAME>")) {
      // replace swaps every occurrence, e.g. pattern "rec_<FILENAME>" with name "clip" becomes
      // "rec_clip".
      return config.setFilenamePattern(
          config.getFilenamePattern().replace("<FILENAME>", config.getFileName()));
    }
    return config;
  }
}
