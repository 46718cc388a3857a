package com.ixvinix.myair.di;

import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.receiver.BleConnectionReceiver;

/**
 * Sets BleConnectionReceiver's injected field; the component passes its NotificationHelper
 * (mapPresenterProvider).
 */
public final class BleConnectionReceiverInjector {
    /**
     * A plain field write that overwrites any helper set before, null included.
     */
    public static void injectMapPresenter(BleConnectionReceiver instance, NotificationHelper notificationUtil) {
        instance.notificationUtil = notificationUtil;
    }
}
