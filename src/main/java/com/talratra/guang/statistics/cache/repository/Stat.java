package com.talratra.guang.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One analytics event kept in the stats store until it is uploaded: its own id, name, parameters (JSON) and time. */
@Entity(tableName = "stat")
public class Stat {
    @PrimaryKey
    @NonNull
    public String sessionId = "";
    public String eventName;
    public String params;
    public long time;

    @NonNull
    @Override
    public String toString() {
        return eventName + params;
    }
}
