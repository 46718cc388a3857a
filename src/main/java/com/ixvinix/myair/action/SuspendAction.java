/*
 * An action with a single execute method that takes a continuation and returns an Object.
 */
package com.ixvinix.myair.action;

import k.Unit;
import k.x.Continuation;

public interface SuspendAction {
    Object execute(Continuation<? super Unit> continuation);
}
