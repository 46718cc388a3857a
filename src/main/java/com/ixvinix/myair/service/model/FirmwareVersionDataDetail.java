/*
 * Describes a firmware package as nullable strings: a minimum and maximum version, an MD5
 * checksum, its size, a download URL and a message.
 */
package com.ixvinix.myair.service.model;

public final class FirmwareVersionDataDetail {
    /**
     * The versions are strings, so comparing them needs parsing; plain string ordering puts "1.10"
     * before "1.9".
     */
    private String maximumVersion;
    /**
     * The checksum and the size stay as text. Verifying a download means computing a digest and
     * parsing the size, and either value may be null.
     */
    private String md5;
    private String message;
    private String minimumVersion;
    private String size;
    private String updateUrl;

    public final String getMaximumVersion() {
        return this.maximumVersion;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMinimumVersion() {
        return this.minimumVersion;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getUpdateUrl() {
        return this.updateUrl;
    }

    public final void setMaximumVersion(String maximumVersion) {
        this.maximumVersion = maximumVersion;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
