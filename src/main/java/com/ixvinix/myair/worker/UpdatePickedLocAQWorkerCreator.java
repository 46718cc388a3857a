/*
 * WorkerCreator for UpdatePickedLocAQWorker that keeps five providers, for location, station data,
 * notifications, picked locations and polluter lights, and reads each one once per worker.
 * Building the creator obtains none of them; each createWorker call fetches a full set at that
 * moment.
 */
package com.ixvinix.myair.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.PolluterLightUtil;
import com.ixvinix.myair.repository.PickedLocationRepository2;
import com.ixvinix.myair.repository.StationDataSource;

import javax.inject.Provider;

public final class UpdatePickedLocAQWorkerCreator implements WorkerCreator {

    private final Provider<LocationService> locationServiceProvider;
    private final Provider<StationDataSource> stationDataSourceProvider;
    private final Provider<NotificationHelper> notificationHelperProvider;

    private final Provider<PickedLocationRepository2> pickedLocationRepository2Provider;
    private final Provider<PolluterLightUtil> polluterLightUtilProvider;

    /**
     * Stores the five providers as given; nothing is read here.
     */
    public UpdatePickedLocAQWorkerCreator(Provider<LocationService> locationServiceProvider,
                                          Provider<StationDataSource> stationDataSourceProvider,
                                          Provider<NotificationHelper> notificationHelperProvider,
                                          Provider<PickedLocationRepository2> pickedLocationRepository2Provider,
                                          Provider<PolluterLightUtil> polluterLightUtilProvider) {
        this.locationServiceProvider = locationServiceProvider;
        this.stationDataSourceProvider = stationDataSourceProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.pickedLocationRepository2Provider = pickedLocationRepository2Provider;
        this.polluterLightUtilProvider = polluterLightUtilProvider;
    }

    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters workerParameters) {

        // Arguments are evaluated left to right, from locationServiceProvider to
        // polluterLightUtilProvider, so an exception from one provider leaves the later ones
        // unread and no worker is built; when called through MyWorkerFactory that exception is
        // caught and recorded, and null is returned.
        return new UpdatePickedLocAQWorker(context,
                workerParameters,
                locationServiceProvider.get(),
                stationDataSourceProvider.get(),
                notificationHelperProvider.get(),
                pickedLocationRepository2Provider.get(),
                polluterLightUtilProvider.get());
    }

}
