/*
 * Settings flow from builder() or fromPreset() through Builder into an immutable RecordConfig,
 * then inside an Intent to RecService, which reads the duration and output path. Every change
 * after building goes through copy(), a shallow clone. Sharing fields is harmless because
 * Resolution, Uri and String do not change. writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.dalvivex.rec.data.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalvivex.rec.data.dao.Preset;

import java.io.File;

/**
 * One recording's settings. Immutable: each set* returns a changed copy. It travels to RecService
 * in an Intent, so it is Parcelable.
 */
public final class RecordConfig implements Parcelable, Cloneable {

  /** 4 Mbit/s and 180 seconds, the limits the device's screenrecord starts from. */
  static final long DEFAULT_BITRATE = 4000000;
  static final int DEFAULT_DURATION = 180;

  private Resolution resolution;
  private long bitrate = DEFAULT_BITRATE;
  private int duration = DEFAULT_DURATION;
  private boolean audioEnabled;
  private Uri outputUri;
  private String filenamePattern;
  /**
   * Set through Builder.setFilename or setFileName; toString leaves it out.
   */
  private String fileName;

  private RecordConfig() {
  }

  /**
   * Defaults: the display's resolution, written to outputUri; for a recorder that takes a path, to
   * "Rec" in outputDir.
   */
  public static RecordConfigBuilder builder(Context context, String outputDir, Uri outputUri) {
    // With outputDir "/x", the pattern is "/x/Rec/<FILENAME>.mp4"; an empty outputDir gives
    // "/Rec/<FILENAME>.mp4".
    return new Builder()
        .setResolution(Resolution.getDefault(context))
        .setOutputUri(outputUri)
        .setFilenamePattern(outputDir + File.separator + "Rec" + File.separator + "<FILENAME>.mp4");
  }

  public static RecordConfig fromPreset(Context context, Preset preset, String outputDir,
      Uri outputUri) {
    // Starts from builder()'s defaults and overrides the four stored preset values; a malformed
    // preset.config makes Resolution.parse throw.
    return builder(context, outputDir, outputUri)
        .setResolution(Resolution.parse(preset.config))
        .setBitrate(preset.bitrate)
        .setDuration(preset.duration)
        .setAudioEnabled(preset.audioEnabled)
        .build();
  }

  public Resolution getResolution() {
    return resolution;
  }

  public long getBitrate() {
    return bitrate;
  }

  /** In seconds. */
  public int getDuration() {
    return duration;
  }

  public boolean isAudioEnabled() {
    return audioEnabled;
  }

  public Uri outputUri() {
    return outputUri;
  }

  public String getFilenamePattern() {
    return filenamePattern;
  }

  public String getFileName() {
    return fileName;
  }

  /** The file path the pattern gives, once build() has put the file name in. */
  public String getOutputPath() {
    return filenamePattern;
  }

  /** The name of the file to create in outputUri, for example "clip.mp4". */
  public String outputName() {
    // Works on the pattern string alone, so nothing here is resolved against outputUri.
    return new File(filenamePattern).getName();
  }

  public RecordConfig setResolution(Resolution resolution) {
    // Returns a new object and leaves this one untouched, so a config that another part still
    // holds never changes under it.
    RecordConfig copy = copy();
    copy.resolution = resolution;
    return copy;
  }

  public RecordConfig setAudioEnabled(boolean audioEnabled) {
    RecordConfig copy = copy();
    copy.audioEnabled = audioEnabled;
    return copy;
  }

  public RecordConfig setFileName(String fileName) {
    RecordConfig copy = copy();
    copy.fileName = fileName;
    return copy;
  }

  public RecordConfig setFilenamePattern(String filenamePattern) {
    RecordConfig copy = copy();
    copy.filenamePattern = filenamePattern;
    return copy;
  }

  /** Throws IllegalStateException when the config cannot be recorded. */
  public void validate() {
    // Either an output Uri or a pattern is enough. For example, 1280x720 at 4000000 bit/s for 180
    // s with only a pattern passes, while a duration of 0 fails.
    if (resolution == null || resolution.getWidth() <= 0 || resolution.getHeight() <= 0
        || bitrate <= 0 || duration <= 0 || (outputUri == null && filenamePattern == null)) {
      throw new IllegalStateException("Invalid record config: " + this);
    }
  }

  private RecordConfig copy() {
    try {
      // Object.clone copies every field; the class implements Cloneable, so the catch branch
      // cannot run.
      return (RecordConfig) clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  @Override public String toString() {
    return "RecordConfig{" + resolution + ", " + bitrate + " bit/s, " + duration + " s, audio "
        + audioEnabled + ", " + outputUri + ", " + filenamePattern + "}";
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(resolution, flags);
    dest.writeLong(bitrate);
    dest.writeInt(duration);
    // Stored as 1 or 0; createFromParcel reads true only for 1.
    dest.writeInt(audioEnabled ? 1 : 0);
    dest.writeParcelable(outputUri, flags);
    dest.writeString(filenamePattern);
    dest.writeString(fileName);
  }

  public static final Parcelable.Creator<RecordConfig> CREATOR =
      new Parcelable.Creator<RecordConfig>() {
        // Reads in exactly the order writeToParcel writes; a field added to one must be added to
        // the other at the same place.
        @Override public RecordConfig createFromParcel(Parcel in) {
          RecordConfig config = new RecordConfig();
          config.resolution = in.readParcelable(Resolution.class.getClassLoader());
          config.bitrate = in.readLong();
          config.duration = in.readInt();
          config.audioEnabled = in.readInt() == 1;
          config.outputUri = in.readParcelable(Uri.class.getClassLoader());
          config.filenamePattern = in.readString();
          config.fileName = in.readString();
          return config;
        }

        @Override public RecordConfig[] newArray(int size) {
          return new RecordConfig[size];
        }
      };

  /**
   * Mutates one private config and hands out copies, so later setter calls on the builder never
   * alter a config already built. Unset fields keep the class defaults of 4000000 bit/s and 180 s.
   */
  static final class Builder extends RecordConfigBuilder {
    private RecordConfig config = new RecordConfig();

    @Override RecordConfig buildRaw() {
      return config.copy();
    }

    @Override public RecordConfigBuilder setResolution(Resolution resolution) {
      config.resolution = resolution;
      return this;
    }

    @Override public RecordConfigBuilder setBitrate(long bitrate) {
      config.bitrate = bitrate;
      return this;
    }

    @Override public RecordConfigBuilder setDuration(long duration) {
      // The long is narrowed to int seconds.
      config.duration = (int) duration;
      return this;
    }

    @Override public RecordConfigBuilder setOutputUri(Uri outputUri) {
      config.outputUri = outputUri;
      return this;
    }

    @Override public RecordConfigBuilder setFilenamePattern(String pattern) {
      config.filenamePattern = pattern;
      return this;
    }

    @Override public RecordConfigBuilder setFilename(String recordingFileName) {
      config.fileName = recordingFileName;
      return this;
    }

    @Override public RecordConfigBuilder setAudioEnabled(boolean isAudioEnabled) {
      config.audioEnabled = isAudioEnabled;
      return this;
    }
  }
}
