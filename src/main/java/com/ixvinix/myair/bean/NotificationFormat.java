/*
 * Holds the two string key constants ACTION and PAYLOAD; the private constructor leaves INSTANCE
 * as the sole object.
 */
package com.ixvinix.myair.bean;

public final class NotificationFormat
{
    public static final String ACTION = "act";
    public static final NotificationFormat INSTANCE = new NotificationFormat();
    public static final String PAYLOAD = "var";

    private NotificationFormat()
    {
    }
}
