package com.dalvivex.rec.data.dao;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.List;

/**
 * Name is unique and conflicts REPLACE, so saving a preset whose Name already exists overwrites
 * that row instead of failing. The id column is named _id. Name holds the case-folded key, so
 * names that differ only in case are one preset; the key "default" is the preset that always
 * exists.
 */
@Table(name = "Preset", id = "_id")
public class Preset extends Model {
    public static final String DEFAULT = "default";

    @Column(name = "Name", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String key;

    @Column(name = "DisplayName")
    public String name;

    @Column(name = "BitRate")
    public long bitrate;

    @Column(name = "TimeLimit")
    public int duration;

    @Column(name = "Rotate")
    public boolean rotate;

    /** The resolution, as Resolution.toString() gives it. */
    @Column(name = "Config")
    public String config;

    @Column(name = "Audio")
    public boolean audioEnabled;

    @Column(name = "Starred")
    public boolean starred;

    @Column(name = "LastUsed")
    public boolean lastUsed;

    /**
     * Deletes the presets whose ids the list holds (the ids checked for deletion in the list);
     * the default preset stays.
     */
    public static void saveAll(List<?> ids) {
        for (Object id : ids) {
            new Delete().from(Preset.class).where("_id = ? AND Name != ?", id, DEFAULT).execute();
        }
    }

    public static Preset findLastUsed() {
        return new Select().from(Preset.class).where("LastUsed = ?", true).executeSingle();
    }

    public static void setLastUsed(long id) {
        new Update(Preset.class).set("LastUsed = (_id = ?)", id).execute();
    }

    public static Preset getDefault() {
        return new Select().from(Preset.class).where("Name = ?", DEFAULT).executeSingle();
    }

    /** The starred preset, shown selected in the list; null when none is starred. */
    public static Preset getSelected() {
        return new Select().from(Preset.class).where("Starred = ?", true).executeSingle();
    }

    /** The preset the form starts from: the starred one, else the last used one, else null. */
    public static Preset getCurrent() {
        Preset selected = getSelected();
        return selected != null ? selected : findLastUsed();
    }

    /** Stars this preset alone; it is then the last used one too, which the shortcut records. */
    public static void star(long id) {
        new Update(Preset.class).set("Starred = (_id = ?), LastUsed = (_id = ?)", id, id).execute();
    }

    public static boolean isStarred(long id) {
        Preset preset = load(Preset.class, id);
        return preset != null && preset.starred;
    }
}
