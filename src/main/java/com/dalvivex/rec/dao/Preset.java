package com.dalvivex.rec.dao;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Name is unique and conflicts REPLACE, so saving a preset whose Name already exists overwrites
 * that row instead of failing. The id column is named _id.
 */
@Table(name = "Preset", id = "_id")
public class Preset extends Model {
    @Column(name = "Name", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String name;

    @Column(name = "DisplayName")
    public String displayName;

    @Column(name = "BitRate")
    public long bitRate;

    @Column(name = "TimeLimit")
    public int timeLimit;

    @Column(name = "Rotate")
    public boolean rotate;
}
