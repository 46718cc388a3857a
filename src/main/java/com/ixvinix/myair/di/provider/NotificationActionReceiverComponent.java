/*
 * Declares the injector for a NotificationActionReceiver instance, together with the Factory the
 * graph uses to create that injector.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.receiver.NotificationActionReceiver;

import dagger.android.AndroidInjector;

public interface NotificationActionReceiverComponent
    extends AndroidInjector<NotificationActionReceiver> {

    interface Factory extends AndroidInjector.Factory<NotificationActionReceiver> {}
}
