/*
 * Executor that runs each task at once on the calling thread, with no thread switch.
 */
package com.ixvinix.myair.cameraui.viewmodel;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
