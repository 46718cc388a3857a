package com.ixvinix.myair.action;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Single-step action run as a suspending call; completes with Unit.
 */
public interface SuspendAction {
    Object execute(Continuation<? super Unit> continuation);
}
