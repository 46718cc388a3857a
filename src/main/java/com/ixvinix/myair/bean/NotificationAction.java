/*
 * Enumerates notification actions, with openURL as the one constant, plus a companion lookup that
 * maps a name to it.
 */
package com.ixvinix.myair.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum NotificationAction
{
    openURL;

    public static final NotificationAction.Companion Companion = new NotificationAction.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The match against openURL is case-sensitive; a null or any other name returns null
         * instead of throwing as valueOf would.
         */
        public final NotificationAction valueOfOrNull(String name) {
            NotificationAction action = NotificationAction.openURL;
            return Intrinsics.areEqual(name, action.name()) ? action : null;
        }
    }
}
