/*
 * Holds one stored log row, with a nullable Integer id that stays null until the database assigns
 * one, plus the log text. equals and hashCode both use id and log, so two entities with the same
 * id but different text are not equal.
 */
package com.ixvinix.android.common.logi.db.c;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * SQLite table entity.
 */
@SuppressWarnings("unused")
public final class LogEntity {
    private Integer id;
    private String log;

    public LogEntity(Integer id
            , String log) {
        this.id = id;
        this.log = log;
    }

    /**
     * Default-argument constructor: when bit 0 of {@code mask} is set, the id is left null.
     */
    public LogEntity(Integer id
            , String log, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 turns new LogEntity(5, "x", 1, null) into id null with log "x", while
        // mask 0 keeps id 5.
        this((mask & 1) != 0 ? null : id, log);
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getLog() {
        return log;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LogEntity) {
                LogEntity other = (LogEntity) o;
                if (Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(log, other.log)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer id = this.id;
        // Example: id 3 with log null gives 3 * 31 + 0 = 93, since a null field contributes 0.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String log = this.log;
        return result + (log != null ? log.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LogEntity(id=" + id + ", log=" + log + ")";
    }
}
