package com.ixvinix.bluetooth.service;

import com.google.gson.Gson;

/**
 * 注入 {@link BluetoothLeService} 所需的相依物件。
 */
public final class BluetoothLeServiceInjector {

    /**
     * 將物件注入至 BluetoothLeService。
     *
     * @param instance 目標 BluetoothLeService
     * @param gson     注入的物件
     */
    public static void injectDependency(BluetoothLeService instance, Gson gson) {
        // Writes the field directly, so the service must expose gson with at least package
        // visibility.
        instance.gson = gson;
    }
}
