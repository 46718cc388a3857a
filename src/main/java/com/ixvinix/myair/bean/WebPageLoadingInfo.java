/*
 * Value holder for a web page's title and loading progress, compared, hashed and printed by both
 * fields.
 */
package com.ixvinix.myair.bean;

import kotlin.jvm.internal.Intrinsics;

public final class WebPageLoadingInfo {
    private String title;
    private int progress;

    public WebPageLoadingInfo() {
        // The default state is an empty title and progress 0.
        this("", 0);
    }

    public WebPageLoadingInfo(String title, int progress) {
        this.title = title;
        this.progress = progress;
    }

    public final int getProgress() {
        return progress;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof WebPageLoadingInfo) {
                WebPageLoadingInfo info = (WebPageLoadingInfo) o;
                if (Intrinsics.areEqual(title, info.title) && progress == info.progress) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes title hash × 31 + progress; a null title with progress 40 hashes to 40.
        return (title != null ? title.hashCode() : 0) * 31 + progress;
    }

    @Override
    public String toString() {
        return "WebPageLoadingInfo(title=" + title + ", progress=" + progress + ")";
    }
}
