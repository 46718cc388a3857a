/*
 * Stores a ViewModelProvider factory in the given BleOtaUpdateFragment's viewModelFactory field.
 */
package com.ixvinix.myair.fragment;

public final class FactorySetters {
    public static void setFactory(BleOtaUpdateFragment fragment, androidx.lifecycle.ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
