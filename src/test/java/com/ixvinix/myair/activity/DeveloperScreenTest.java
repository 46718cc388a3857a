/*
 * One Robolectric test that drives DeveloperActivity through its view binding and checks each
 * row's effect outside the screen. It checks WorkManager state for the outdoor-worker switch, the
 * intent started for the measuring service and the launch of FeatureToggleActivity. The binding is
 * taken from the content view's first child, so that child must be the layout root the binding
 * expects. The toggle activity is then built from the captured intent, so it receives exactly what
 * the developer screen sent.
 */
package com.ixvinix.myair.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.ActivityDeveloperBinding;
import com.ixvinix.myair.config.FeatureFlags;
import com.ixvinix.myair.pollutant.DetectType;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.view.SwitchSettingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The developer menu (through the app's component): its rows schedule and cancel workers, start
 * the measuring service and open the feature toggles, whose switches show their flags.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperScreenTest {

    @Test
    public void rowsStartWorkersServiceAndToggles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        ActivityDeveloperBinding vb = ActivityDeveloperBinding.bind(
                ((ViewGroup) developer.findViewById(android.R.id.content)).getChildAt(0));
        // Checking the switch enqueues work under the tag. The last entry is the one checked,
        // since earlier entries under the same tag can come from the app's own start.
        vb.switchOutdoorAqWorker.getSwitchSettings().setChecked(true);
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("outdoorAirQualityWorker").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(work.size() - 1).getState());
        // Unchecking cancels the work: the latest entry stays listed, in state CANCELLED.
        vb.switchOutdoorAqWorker.getSwitchSettings().setChecked(false);
        work = WorkManager.getInstance(app).getWorkInfosByTag("outdoorAirQualityWorker").get();
        assertEquals(WorkInfo.State.CANCELLED, work.get(work.size() - 1).getState());

        // The last rows sit below a small screen's bottom; the page scrolls to them.
        assertTrue(vb.triggerMeasure.getHeight() > 0);
        vb.triggerMeasure.getBtnSettingsAction().performClick();
        // Robolectric records started services instead of running them, so the next one must be
        // the measuring service with the location trigger type.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(StartMeasureAirService.class.getName(), service.getComponent().getClassName());
        assertEquals(DetectType.LOC, service.getSerializableExtra("trigger_type"));

        vb.features.getBtnSettingsAction().performClick();
        Intent toggles = shadowOf(developer).getNextStartedActivity();
        assertEquals(FeatureToggleActivity.class.getName(), toggles.getComponent().getClassName());
        // Built from the captured intent so the toggle screen gets whatever extras the developer
        // row put in it.
        FeatureToggleActivity featureToggles = Robolectric.buildActivity(FeatureToggleActivity.class, toggles).setup().get();
        FeatureFlags.FeatureFlag nightMap = FeatureFlags.INSTANCE.getNightMapFlag();
        Switch nightMapSwitch = ((SwitchSettingView) featureToggles.findViewById(R.id.viewFeatureSwitchNightMap)).getSwitchSettings();
        // The switch must start in the flag's current state, whichever state that is.
        assertEquals(nightMap.isEnabled(featureToggles), nightMapSwitch.isChecked());
        assertTrue(featureToggles.findViewById(R.id.viewFeatureSwitchUploadToFirebase).getHeight() > 0);
    }
}
