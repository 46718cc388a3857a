/*
 * Runs a Bluetooth LE device setup flow as a series of child fragments, one per BleStep, placed in
 * R.id.frame_layout_ble_device and tagged with the step's name. Once the view exists it shows the
 * settings step if a device is saved, or else the connection start step, and then watches the
 * child back stack. showStep posts a transaction that returns to a back-stack entry for the step
 * if there is one, or else reuses a fragment with the step's tag or builds one through
 * createFragment. createFragment also pushes loading and back-enabled flags to the StepCallback.
 * Activity results, permission results and pause are passed to every child; back presses go only
 * to the first child.
 */
package com.ixvinix.myair.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bluetooth.BluetoothLeHelper;

import com.ixvinix.myair.R;
import com.ixvinix.myair.callback2.TextCallback;
import com.ixvinix.myair.callback2.ViewActionCallback;
import com.ixvinix.myair.util.FragmentExtKt;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class BleDeviceFragment extends BackHandlingFragment implements ViewActionCallback {

    /**
     * Receives the step's enum name after each transaction that showStep commits; when it is null
     * the notification is skipped.
     */
    private TextCallback stepListener;
    /**
     * Receives the loading and back-enabled flags; every call here checks it for null, but the
     * BLE_OTA step hands it to OtaFragment as it is.
     */
    private StepCallback stateCallback;

    /**
     * Static bridge that lets the Runnable posted in showStep reach the private createFragment.
     */
    public static final Fragment createStepFragment(BleDeviceFragment bleDeviceFragment, BleStep bleStep) {
        return bleDeviceFragment.createFragment(bleStep);
    }

    /**
     * After each change to the child back stack, turns back off when the only child fragment left
     * is tagged BLE_CONNECTION_START. For example, when isReady pops STEP1 from [START, STEP1],
     * only START remains and setBackEnabled(false) is called.
     */
    private final void registerBackStackListener() {
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public final void onBackStackChanged() {
                FragmentManager childFragmentManager = BleDeviceFragment.this.getChildFragmentManager();
                if (childFragmentManager.getFragments().size() == 1) {
                    FragmentManager childFragmentManager2 = BleDeviceFragment.this.getChildFragmentManager();
                    List<Fragment> fragments = childFragmentManager2.getFragments();
                    if (Objects.equals(((Fragment) fragments.get(0)).getTag(), BleStep.BLE_CONNECTION_START.name())) {
                        StepCallback stateCallback = BleDeviceFragment.this.getStateCallback();
                        if (stateCallback != null) {
                            stateCallback.setBackEnabled(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a new child fragment for a step and sets the flags first. Every branch except BLE_OTA
     * sets loading to true. START and SETTINGS turn back off, STEP1 to STEP3 turn it on, and
     * SEARCH, SUCCESS and FAIL leave it as it is.
     */
    private final Fragment createFragment(BleStep step) {
        switch (step) {
            case BLE_CONNECTION_START: {
                // Clears the child back stack, so the start step becomes the only entry once
                // showStep adds it.
                popChildBackStack();
                StepCallback stateCallback = this.stateCallback;
                if (stateCallback != null) {
                    stateCallback.setLoading(true);
                }
                StepCallback stateCallback2 = this.stateCallback;
                if (stateCallback2 != null) {
                    stateCallback2.setBackEnabled(false);
                }
                return new BleTurnOnStepFragment();
            }
            case BLE_CONNECTION_STEP1: {
                StepCallback stateCallback3 = this.stateCallback;
                if (stateCallback3 != null) {
                    stateCallback3.setLoading(true);
                }
                StepCallback stateCallback4 = this.stateCallback;
                if (stateCallback4 != null) {
                    stateCallback4.setBackEnabled(true);
                }
                return new BleNearbyStepFragment();
            }
            case BLE_CONNECTION_STEP2: {
                StepCallback stateCallback5 = this.stateCallback;
                if (stateCallback5 != null) {
                    stateCallback5.setLoading(true);
                }
                StepCallback stateCallback6 = this.stateCallback;
                if (stateCallback6 != null) {
                    stateCallback6.setBackEnabled(true);
                }
                return new BlePowerOffStepFragment();
            }
            case BLE_CONNECTION_STEP3: {
                StepCallback stateCallback7 = this.stateCallback;
                if (stateCallback7 != null) {
                    stateCallback7.setLoading(true);
                }
                StepCallback stateCallback8 = this.stateCallback;
                if (stateCallback8 != null) {
                    stateCallback8.setBackEnabled(true);
                }
                return new BleScanModeStepFragment();
            }
            case BLE_CONNECTION_SEARCH: {
                StepCallback stateCallback9 = this.stateCallback;
                if (stateCallback9 != null) {
                    stateCallback9.setLoading(true);
                }
                return new BleDeviceSearchFragment();
            }
            case BLE_CONNECTION_SUCCESS: {
                StepCallback stateCallback10 = this.stateCallback;
                if (stateCallback10 != null) {
                    stateCallback10.setLoading(true);
                }
                popChildBackStack();
                BleSettingsHintFragment bleSettingsHintFragment = new BleSettingsHintFragment();
                Context context = getContext();
                // Reads the saved device name from private shared preferences (mode 0) and gives
                // it to the hint fragment.
                SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0) : null;
                bleSettingsHintFragment.setDeviceName(sharedPreferences.getString("com.ixvinix.bluetooth.device_name", ""));
                return bleSettingsHintFragment;
            }
            case BLE_CONNECTION_FAIL: {
                StepCallback stateCallback11 = this.stateCallback;
                if (stateCallback11 != null) {
                    stateCallback11.setLoading(true);
                }
                popChildBackStack();
                return new PairingHelpFragment();
            }
            case BLE_SETTINGS: {
                StepCallback stateCallback12 = this.stateCallback;
                if (stateCallback12 != null) {
                    stateCallback12.setLoading(true);
                }
                StepCallback stateCallback13 = this.stateCallback;
                if (stateCallback13 != null) {
                    stateCallback13.setBackEnabled(false);
                }
                popChildBackStack();
                return new BleSettingsFragment();
            }
            case BLE_OTA: {
                OtaFragment otaFragment = new OtaFragment();
                // No flags are set for this step; the OTA fragment gets the StepCallback, which
                // may be null, as its download callback.
                otaFragment.setDownloadCallback(this.stateCallback);
                return otaFragment;
            }
            default:
                // Reached only by a BleStep constant that has no branch above.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Does nothing when the fragment has no context. Otherwise the first step is added to the back
     * stack, so the start step becomes entry 1.
     */
    private final void showInitialStep() {
        Context context = getContext();
        if (context != null) {
            showStep(BluetoothLeHelper.Companion.isDeviceSaved(context) ? BleStep.BLE_SETTINGS : BleStep.BLE_CONNECTION_START, true);
        }
    }

    private final void popChildBackStack() {
        // With a null name and flag 1 (POP_BACK_STACK_INCLUSIVE), every child back-stack entry is
        // popped. The pop is queued rather than run at once, so it runs before the transaction
        // that showStep commits after createFragment returns.
        getChildFragmentManager().popBackStack((String) null, 1);
    }

    // Calls FragmentManager.noteStateNotSaved reflectively; any failure is only logged.
    private final void noteStateNotSaved() {
        try {
            Method declaredMethod = getChildFragmentManager().getClass().getMethod("noteStateNotSaved", new Class[0]);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(getFragmentManager(), new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks only the first fragment in the child manager's list. It returns false when there are no
     * children or when that fragment is not a BackHandlingFragment, which leaves back handling to
     * the caller.
     */
    @Override
    public boolean handleBackPress() {
        Object obj;
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager.getFragments().size() <= 0) {
            return false;
        }
        FragmentManager childFragmentManager2 = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager2.getFragments();
        Object obj2 = fragments.get(0);
        if (obj2 instanceof BackHandlingFragment) {
            obj = obj2;
        } else {
            obj = null;
        }
        BackHandlingFragment backHandlingFragment = (BackHandlingFragment) obj;
        if (backHandlingFragment != null) {
            return backHandlingFragment.handleBackPress();
        }
        return false;
    }

    public final TextCallback getStepListener() {
        return this.stepListener;
    }

    public final StepCallback getStateCallback() {
        return this.stateCallback;
    }

    /**
     * bleStep picks the fragment, the tag and the back-stack name. z decides whether the
     * transaction is animated and added to the back stack. Nothing happens when there is no view.
     * The work is posted and then skipped unless the fragment is still resumed and not being
     * removed when it runs.
     */
    public final void showStep(final BleStep bleStep, final boolean z) {
        noteStateNotSaved();
        View view = getView();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public final void run() {
                    if (isResumed() && !isRemoving()) {
                        boolean popped = false;
                        try {
                            // Flag 0 pops down to the entry named for the step and keeps that
                            // entry. If it succeeds nothing else runs, so stepListener is not
                            // told. An IllegalStateException, which is thrown once state is saved,
                            // counts as no pop.
                            popped = BleDeviceFragment.this.getChildFragmentManager().popBackStackImmediate(bleStep.name(), 0);
                        } catch (IllegalStateException unused) {
                        }
                        if (!popped) {
                            Fragment fragment = BleDeviceFragment.this.getChildFragmentManager().findFragmentByTag(bleStep.name());
                            if (fragment == null) {
                                fragment = BleDeviceFragment.createStepFragment(BleDeviceFragment.this, bleStep);
                            }
                            if (fragment != null) {
                                FragmentManager childFragmentManager = BleDeviceFragment.this.getChildFragmentManager();
                                FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                                if (z) {
                                    // START and STEP1 appear without an enter animation but still
                                    // slide the old fragment to the left. Every other step slides
                                    // in and out and has reverse animations for a pop. When z is
                                    // false there are no custom animations and no back-stack
                                    // entry.
                                    switch (bleStep) {
                                        case BLE_CONNECTION_START:
                                        case BLE_CONNECTION_STEP1:
                                            beginTransaction.setCustomAnimations(0, R.anim.exit_to_left, 0, 0);
                                            break;
                                        default:
                                            beginTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                            break;
                                    }
                                    beginTransaction.addToBackStack(bleStep.name());
                                }
                                // The step name is used as the tag, which findFragmentByTag and
                                // the back-stack listener look up. commit is asynchronous, so
                                // stepListener is told before the fragment is actually shown.
                                beginTransaction.replace(R.id.frame_layout_ble_device, fragment, bleStep.name());
                                beginTransaction.commit();
                                TextCallback stepListener = BleDeviceFragment.this.getStepListener();
                                if (stepListener != null) {
                                    stepListener.onTextChanged(bleStep.name());
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public final void setStateCallback(StepCallback stepCallback) {
        this.stateCallback = stepCallback;
    }

    /**
     * Steps back one child entry. It returns false when the fragment is not added or there is at
     * most one entry, and otherwise returns the result of an immediate pop. If the pop throws
     * IllegalStateException, z keeps its initial value and true is returned. For example, [START,
     * STEP1] has 2 entries, so STEP1 is popped and the result is true.
     */
    @Override
    public boolean isReady() {
        boolean z = true;
        if (!isAdded()) {
            return false;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager.getBackStackEntryCount() <= 1) {
            return false;
        }
        try {
            z = getChildFragmentManager().popBackStackImmediate();
            return z;
        } catch (IllegalStateException e) {
            return z;
        }
    }

    /**
     * Every child gets the result before the fragment's own handler.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        for (Fragment fragment : childFragmentManager.getFragments()) {
            fragment.onActivityResult(i, i2, intent);
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_ble_device, viewGroup, false);
    }

    /**
     * After this fragment pauses, onPause is called directly on each child; any exception is
     * printed and does not propagate.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            FragmentManager childFragmentManager = getChildFragmentManager();
            for (Fragment fragment : childFragmentManager.getFragments()) {
                fragment.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every child gets the permission result before the fragment's own handler.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        for (Fragment fragment : childFragmentManager.getFragments()) {
            fragment.onRequestPermissionsResult(i, strArr, iArr);
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view with the device-setting string resource on every resume.
        FragmentExtKt.logScreenView(this, R.string.firebase_screenView_device_setting);
    }

    /**
     * The view exists by now, so the post inside showStep can be scheduled; the back-stack
     * listener is registered after that.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        showInitialStep();
        registerBackStackListener();
    }

    @Override
    public void attachView(View view) {
        // Opens the link that FragmentExtKt.getUrl resolves from the given key and the faq_url
        // string resource.
        FragmentExtKt.goToLink(this, FragmentExtKt.getUrl(this, "myAir.BIND_VIDEO.URL", R.string.faq_url), null);
    }

    /**
     * Set through setStateCallback. The flow in this class only ever passes true to setLoading,
     * and it turns setBackEnabled on and off from step to step.
     */
    public interface StepCallback {
        void setBackEnabled(boolean z);

        void setLoading(boolean z);
    }

    /**
     * The constant names are used as fragment tags, back-stack entry names and the text sent to
     * stepListener, so renaming a constant changes all three.
     */
    public enum BleStep {
        BLE_CONNECTION_START,
        BLE_CONNECTION_STEP1,
        BLE_CONNECTION_STEP2,
        BLE_CONNECTION_STEP3,
        BLE_CONNECTION_SEARCH,
        BLE_CONNECTION_SUCCESS,
        BLE_CONNECTION_FAIL,
        BLE_SETTINGS,
        BLE_OTA
    }
}
