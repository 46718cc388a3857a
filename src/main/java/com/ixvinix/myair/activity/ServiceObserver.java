/*
 * Observer that copies each StartMeasureAirService emitted by the view model into MainActivity's
 * static holder; MainActivity registers its shared INSTANCE.
 */
package com.ixvinix.myair.activity;

import androidx.lifecycle.Observer;

import com.ixvinix.myair.service.StartMeasureAirService;

final class ServiceObserver<T> implements Observer<StartMeasureAirService> {
    public static final ServiceObserver INSTANCE = new ServiceObserver<>();

    @Override // androidx.lifecycle.Observer
    public final void onChanged(StartMeasureAirService startMeasureAirService) {
        MainActivity.Companion.setMeasureService(startMeasureAirService);
    }
}
