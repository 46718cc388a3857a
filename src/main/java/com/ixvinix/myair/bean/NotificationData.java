/*
 * Carries a notification action and its string payload, both nullable and fixed at construction,
 * with value equality over the pair. getUrl and getPayload return the same field, so callers that
 * have checked the action can read the payload as a URL.
 */
package com.ixvinix.myair.bean;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationData
{
    private final NotificationAction action;
    private final String payload;

    public NotificationData(NotificationAction action, String payload)
    {
        this.action = action;
        this.payload = payload;
    }

    public final NotificationAction getAction()
    {
        return this.action;
    }

    public final String getPayload()
    {
        return this.payload;
    }

    /** The payload of an openURL action is its URL. */
    public final String getUrl()
    {
        // Returns payload even when action is null or not openURL; deciding whether the action
        // fits is left to the caller.
        return this.payload;
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (this != other) {
            same: {
                if (other instanceof NotificationData) {
                    NotificationData data = (NotificationData)other;
                    // Enum constants compare by identity inside areEqual, so two objects match
                    // when they share the constant and have equal payload text, nulls included.
                    if (Intrinsics.areEqual(this.action, data.action) && Intrinsics.areEqual(this.payload, data.payload)) {
                        break same;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public int hashCode()
    {
        NotificationAction currentAction = this.action;
        int payloadHash = 0;
        int actionHash;
        if (currentAction != null) {
            actionHash = currentAction.hashCode();
        } else {
            actionHash = 0;
        }

        String text = this.payload;
        if (text != null) {
            payloadHash = text.hashCode();
        }

        // Enum hashCode is identity-based, so this value can differ between process runs even for
        // equal data.
        return actionHash * 31 + payloadHash;
    }

    @Override
    public String toString()
    {
        return "NotificationData(action=" + this.action + ", payload=" + this.payload + ")";
    }
}
