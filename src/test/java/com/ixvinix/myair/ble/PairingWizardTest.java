/*
 * Opens BleDeviceActivity and clicks the current step's next button four times. After each click
 * it checks which fragment fills the wizard's frame: turn-on, nearby, power-off, scan mode and
 * finally the device search. next() idles the main looper after each click, so the fragment
 * transaction has run before step() looks again. On the fourth step the test also checks that the
 * indicator row holds four children.
 */
package com.ixvinix.myair.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.R;
import com.ixvinix.myair.activity.BleDeviceActivity;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.fragment.BleDeviceFragment;
import com.ixvinix.myair.fragment.BleDeviceSearchFragment;
import com.ixvinix.myair.fragment.BleNearbyStepFragment;
import com.ixvinix.myair.fragment.BlePowerOffStepFragment;
import com.ixvinix.myair.fragment.BleScanModeStepFragment;
import com.ixvinix.myair.fragment.BleTurnOnStepFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pairing wizard as the device tab opens it: BleDeviceActivity hosts BleDeviceFragment, whose
 * four indicator steps lead, one "next" at a time, to the device search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class PairingWizardTest {
    private BleDeviceActivity activity;

    @Before
    public void open() {
        // Closes any test database left open by an earlier test before the activity opens.
        TestDatabase.INSTANCE.close();
        activity = Robolectric.buildActivity(BleDeviceActivity.class).setup().get();
        // Idling runs the pending fragment transactions, so step() finds the first step straight
        // away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        TestDatabase.INSTANCE.close();
    }

    /**
     * Read again on every call because each next() puts a different fragment into the frame;
     * throws if the wizard fragment is not found by its tag.
     */
    private Fragment step() {
        BleDeviceFragment wizard = (BleDeviceFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("bleDeviceFragment");
        return wizard.getChildFragmentManager().findFragmentById(R.id.frame_layout_ble_device);
    }

    private void next() {
        // Each step fragment has its own btn_next_step; requireView throws if the current step has
        // no view yet.
        step().requireView().findViewById(R.id.btn_next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fourStepsLeadToTheSearch() {
        assertTrue(step() instanceof BleTurnOnStepFragment);
        next();
        assertTrue(step() instanceof BleNearbyStepFragment);
        next();
        assertTrue(step() instanceof BlePowerOffStepFragment);
        next();
        assertTrue(step() instanceof BleScanModeStepFragment);
        // the fourth step's indicator row: dots 1-3 done, the fourth the current one
        assertEquals(4, ((android.view.ViewGroup) step().requireView().findViewById(R.id.ll_indicator)).getChildCount());
        next();
        assertTrue(step() instanceof BleDeviceSearchFragment);
    }
}
