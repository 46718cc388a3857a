/*
 * Wraps a list of time strings, exposed by getTimes. equals and hashCode delegate to the list, so
 * two instances holding equal lists in the same order are equal, and a null list hashes to 0.
 */
package com.ixvinix.myair.bean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DailyAQNotifyTimes {
    private List<String> times;

    public final List<String> getTimes() {
        return this.times;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DailyAQNotifyTimes) {
            if (Intrinsics.areEqual(this.times, ((DailyAQNotifyTimes) obj).times)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        List<String> list = this.times;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "DailyAQNotifyTimes(times=" + this.times + ")";
    }
}
