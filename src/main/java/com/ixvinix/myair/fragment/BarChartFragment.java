/*
 * A fragment that shows a history bar chart above a grid of pm25 level lights with two warning
 * items, and a refresh control that spins while data loads or uploads. onViewCreated gets the view
 * model from the factory, attaches throttled click handlers, subscribes to chart data, upload
 * state, load state and the stored login flag, and then fills the grid. Data is fetched through
 * loadAllFromApi on each resume and whenever the login flag changes to true. The view binding
 * lives from onCreateView to onDestroy, and the refresh animator and the login preference are
 * built lazily on first use.
 */
package com.ixvinix.myair.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarData;
import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.BarChartFragmentBinding;
import com.ixvinix.myair.binding.RefreshViewBinding;
import com.ixvinix.myair.chart.model.MainHistoryBarData;
import com.ixvinix.myair.gesture.ThrottledClickListener;
import com.ixvinix.myair.network2.Session;
import com.ixvinix.myair.db.entity.SysParameterLight;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.location.StringPreferenceLiveData;
import com.ixvinix.myair.util.ContextExtKt;
import com.ixvinix.myair.view.AirQualityItemView;
import com.ixvinix.myair.view.InfoDialog;

import dagger.android.support.DaggerFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class BarChartFragment extends DaggerFragment {
    /**
     * Assigned in onCreateView and cleared in onDestroy; every access goes through getBinding,
     * which throws outside that span.
     */
    private BarChartFragmentBinding binding;
    /**
     * Lazy holder; its value is null for the fragment's lifetime if the first access happens while
     * the fragment has no context.
     */
    private final Lazy<StringPreferenceLiveData> loginPreference;
    /**
     * Built once per fragment instance, on its first start or stop, and reused for every later
     * refresh.
     */
    private final Lazy<ObjectAnimator> refreshAnimator;
    /**
     * Must be set before onViewCreated runs, which throws if it is still null.
     */
    public PollutantRepository polluterLightUtil;
    private BarChartFragmentViewModel viewModel;
    /**
     * Must be set before onViewCreated runs; onViewCreated throws if it is null.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public BarChartFragment() {
        // The lazies only record their suppliers here, so the binding and context they read are
        // the ones present at first use, not at construction.
        this.refreshAnimator = LazyKt.lazy(new RefreshAnimatorSupplier());
        this.loginPreference = LazyKt.lazy(new LoginPreferenceSupplier());
    }

    /**
     * Adds the air-inlet warning item after the lights; with no context it adds nothing.
     */
    private final void addObstructionWarning() {
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            AirQualityItemView view = new AirQualityItemView(context);
            view.setIcon(R.drawable.warning_triangle);
            String string = getString(R.string.air_inlet_obscuration);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.air_inlet_obscuration)");
            view.setSuggestion(string);
            getBinding().gridLayout.addView(view);
        }
    }

    /**
     * Adds the not-uploaded warning item to the same grid, right after the obstruction warning.
     */
    private final void addUploadWarning() {
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            AirQualityItemView item = new AirQualityItemView(context);
            item.setIcon(R.drawable.ic_cloud_off_19dp);
            String string = getString(R.string.app_pm25_not_uploaded);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_pm25_not_uploaded)");
            item.setSuggestion(string);
            getBinding().gridLayout.addView(item);
        }
    }

    private final ObjectAnimator createRotateAnimator(View view, long duration) {
        // Rotation runs from 360 down to 0, so the icon turns counterclockwise. With a linear
        // interpolator and RESTART, the jump back to 360 matches the 0 pose and the loop shows no
        // seam; at 800 ms, one full turn takes 800 ms.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, View.ROTATION, 360f, 0f);
        rotate.setDuration(duration);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setRepeatMode(ValueAnimator.RESTART);
        Intrinsics.checkNotNullExpressionValue(rotate, "ObjectAnimator.ofFloat(v\u2026nimator.RESTART\n        }");
        return rotate;
    }

    /**
     * Fails with an exception when called before onCreateView or after onDestroy, because binding
     * is null then.
     */
    private final BarChartFragmentBinding getBinding() {
        BarChartFragmentBinding barChartFragmentBinding = this.binding;
        Intrinsics.checkNotNull(barChartFragmentBinding);
        return barChartFragmentBinding;
    }

    private final StringPreferenceLiveData getLoginPreference() {
        return this.loginPreference.getValue();
    }

    private final ObjectAnimator getRefreshAnimator() {
        return this.refreshAnimator.getValue();
    }

    /**
     * Every observer is bound to the view lifecycle owner, so each stops with the view and comes
     * back when the view is created again. Each read of viewModel is null-checked and throws if it
     * is unset; onViewCreated assigns it just before calling here.
     */
    private final void observeViewModel() {
        BarChartFragmentViewModel barChartFragmentViewModel = this.viewModel;
        if (barChartFragmentViewModel != null) {
            barChartFragmentViewModel.getChartData().observe(getViewLifecycleOwner(), new Observer<MainHistoryBarData>() {
                @Override
                public void onChanged(MainHistoryBarData data) {
                    // A null value or a value without bar data hides the whole fragment view.
                    // Otherwise the chart is filled before the view is shown, so stale bars never
                    // appear.
                    if ((data != null ? data.getBarData() : null) == null) {
                        ViewGroup root = getBinding().getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "vb.root");
                        root.setVisibility(View.GONE);
                    } else {
                        setChartData(data.getBarData(), data.getXAxisLabels());
                        ViewGroup root = getBinding().getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "vb.root");
                        root.setVisibility(View.VISIBLE);
                    }
                }
            });
            BarChartFragmentViewModel barChartFragmentViewModel2 = this.viewModel;
            if (barChartFragmentViewModel2 != null) {
                barChartFragmentViewModel2.getUploadState().observe(getViewLifecycleOwner(), new Observer<BarChartFragmentViewModel.UploadState>() {
                    @Override
                    public void onChanged(BarChartFragmentViewModel.UploadState state) {
                        // Any state other than Pending (uploading) stops the spinner; only Failed also shows
                        // the long toast before stopping.
                        if (Intrinsics.areEqual(state, BarChartFragmentViewModel.UploadState.Pending.INSTANCE)) {
                            startRefreshing();
                        } else {
                            if (Intrinsics.areEqual(state, BarChartFragmentViewModel.UploadState.Failed.INSTANCE)) {
                                Context context = getContext();
                                if (context != null) {
                                    ContextExtKt.showToast(context, R.string.app_cannot_upload_data, 1);
                                }
                            }
                            stopRefreshing();
                        }
                    }
                });
                BarChartFragmentViewModel barChartFragmentViewModel3 = this.viewModel;
                if (barChartFragmentViewModel3 != null) {
                    barChartFragmentViewModel3.getLoadState().observe(getViewLifecycleOwner(), new Observer<BarChartFragmentViewModel.LoadState>() {
                        // Both upload and load states drive the same spinner, so whichever event
                        // arrives last decides whether it turns.
                        @Override
                        public void onChanged(BarChartFragmentViewModel.LoadState state) {
                            // States other than Loading and Loaded leave the spinner as it is.
                            if (Intrinsics.areEqual(state, BarChartFragmentViewModel.LoadState.Loading.INSTANCE)) {
                                startRefreshing();
                            } else if (Intrinsics.areEqual(state, BarChartFragmentViewModel.LoadState.Loaded.INSTANCE)) {
                                stopRefreshing();
                            }
                        }
                    });
                    // The preference is null when there was no context at first access; in that
                    // case no login observer is added and loading relies on onResume alone.
                    StringPreferenceLiveData loginPreference = getLoginPreference();
                    if (loginPreference != null) {
                        loginPreference.observe(getViewLifecycleOwner(), new Observer<String>() {
                            @Override
                            public void onChanged(String isLogin) {
                                // Boolean.parseBoolean accepts only "true", ignoring case, so the
                                // default "false" or any other text starts no load; this load
                                // comes in addition to the one in onResume.
                                if (isLogin != null && Boolean.parseBoolean(isLogin)) {
                                    BarChartFragmentViewModel vm = viewModel;
                                    if (vm == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vm");
                                        throw null;
                                    }
                                    vm.loadAllFromApi();
                                }
                            }
                        });
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vm");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
        // Reached only when viewModel was never assigned.
        Intrinsics.throwUninitializedPropertyAccessException("vm");
        throw null;
    }

    /**
     * Passes the bar values together with their x-axis labels, so the two lists should line up by
     * index.
     */
    private final void setChartData(BarData it, ArrayList<String> list) {
        getBinding().barChartView.setChartData(it, list);
    }

    private final void setupClickListeners() {
        // the throttle interval is left at the listener's default
        getBinding().historyInfoIcon.setOnClickListener(new ThrottledClickListener(new HistoryClickAction(), 0L, 2, null));
        RefreshViewBinding refreshViewBinding = getBinding().layoutRefresh;
        Intrinsics.checkNotNullExpressionValue(refreshViewBinding, "vb.layoutRefresh");
        // The whole refresh row is the click target, and startRefreshing disables it, so a
        // disabled row takes no taps while the spinner runs.
        refreshViewBinding.getRoot().setOnClickListener(new ThrottledClickListener(new RefreshClickAction(), 0L, 2, null));
    }

    /**
     * Only the title, the sub-section and the download-button flag vary; the other dialog
     * arguments are fixed. requireContext throws if the fragment is detached.
     */
    private final void showHistoryDialog(String title, String subSection, boolean showDownloadButton) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        new InfoDialog(context, title, false, false, "", true, subSection, showDownloadButton).show();
    }

    private final void showPollutantLights(List<SysParameterLight> list) {
        // The grid is cleared first so repeated calls replace the items instead of stacking them;
        // a null or empty list leaves the grid empty, with no warnings either.
        getBinding().gridLayout.removeAllViews();
        if (list != null && (!list.isEmpty())) {
            Context context = getContext();
            if (context != null) {
                Display defaultDisplay = null;
                Activity activity = getActivity();
                WindowManager windowManager = activity != null ? activity.getWindowManager() : null;
                if (windowManager != null) {
                    defaultDisplay = windowManager.getDefaultDisplay();
                }
                Point outSize = new Point();
                if (defaultDisplay != null) {
                    defaultDisplay.getSize(outSize);
                }
                for (SysParameterLight it : list) {
                    Intrinsics.checkNotNullExpressionValue(context, "it");
                    AirQualityItemView view = new AirQualityItemView(context);
                    String color = it.getColor();
                    // A light without a color falls back to white, and one without a description
                    // shows empty text.
                    if (color == null) {
                        color = "#FFFFFF";
                    }
                    view.setBackGround(color);
                    String description = it.getDescription();
                    if (description == null) {
                        description = "";
                    }
                    view.setSuggestion(description);
                    getBinding().gridLayout.addView(view);
                }
                // The two warnings go after all the lights, and only when at least one light was
                // added.
                addObstructionWarning();
                addUploadWarning();
            }
        }
    }

    /**
     * Disables the refresh row before the spin starts, so a tap cannot start a second refresh
     * while this one runs.
     */
    private final void startRefreshing() {
        RefreshViewBinding refreshViewBinding = getBinding().layoutRefresh;
        Intrinsics.checkNotNullExpressionValue(refreshViewBinding, "vb.layoutRefresh");
        LinearLayout root = refreshViewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "vb.layoutRefresh.root");
        root.setEnabled(false);
        // The animator is created on first use and pointed at the current binding's icon and an
        // endless repeat count on every start.
        ObjectAnimator animator = getRefreshAnimator();
        animator.setTarget(getBinding().layoutRefresh.refreshImage);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    private final void stopRefreshing() {
        // Setting the repeat count to 0 lets the running turn finish rather than snapping back
        // mid-rotation. startRefreshing restores it, so a later start spins until stopped again.
        getRefreshAnimator().setRepeatCount(0);
        RefreshViewBinding refreshViewBinding = getBinding().layoutRefresh;
        Intrinsics.checkNotNullExpressionValue(refreshViewBinding, "vb.layoutRefresh");
        LinearLayout root = refreshViewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "vb.layoutRefresh.root");
        // Re-enabling the row is the only way the refresh control becomes tappable again after
        // startRefreshing.
        root.setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without attaching it to the container, because the fragment
        // returns the root and the host attaches it.
        this.binding = BarChartFragmentBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "vb.root");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the binding here makes any later getBinding call fail instead of touching old
        // views.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        BarChartFragmentViewModel barChartFragmentViewModel = this.viewModel;
        if (barChartFragmentViewModel != null) {
            // Reloads on every resume, including the first one after onViewCreated; it throws if
            // onViewCreated never assigned viewModel.
            barChartFragmentViewModel.loadAllFromApi();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            // A provider scoped to this fragment returns the same view model instance for as long
            // as the fragment's ViewModelStore holds it.
            ViewModel model = new ViewModelProvider(this, factory).get(BarChartFragmentViewModel.class);
            Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, factory).get(type.java)");
            BarChartFragmentViewModel barChartFragmentViewModel = (BarChartFragmentViewModel) model;
            // viewModel must be assigned before click listeners and observers are set up, because
            // their handlers read it.
            this.viewModel = barChartFragmentViewModel;
            setupClickListeners();
            observeViewModel();
            PollutantRepository pollutantRepository = this.polluterLightUtil;
            if (pollutantRepository != null) {
                // The grid is filled from the "pm25" parameters once, when the view is created;
                // observers do not refresh it.
                showPollutantLights(pollutantRepository.getSysParameters("pm25"));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("polluterLightUtil");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
    }

    private final class RefreshAnimatorSupplier extends Lambda<ObjectAnimator> implements Function0<ObjectAnimator> {
        RefreshAnimatorSupplier() {
            super(0);
        }

        @Override
        public ObjectAnimator invoke() {
            // Reads the icon from the binding that exists at first access; startRefreshing
            // retargets the animator to the current icon each time.
            ImageView refreshIcon = getBinding().layoutRefresh.refreshImage;
            Intrinsics.checkNotNullExpressionValue(refreshIcon, "vb.layoutRefresh.ivRefresh");
            return createRotateAnimator(refreshIcon, 800L);
        }
    }

    // Yields null when the fragment has no context yet.
    private final class LoginPreferenceSupplier extends Lambda<StringPreferenceLiveData> implements Function0<StringPreferenceLiveData> {
        LoginPreferenceSupplier() {
            super(0);
        }

        @Override
        public StringPreferenceLiveData invoke() {
            Context context = getContext();
            if (context != null) {
                // Mode 0 opens the "account_preference" file privately; the live data follows the
                // "isLogin" key and starts from "false" when the key is absent.
                SharedPreferences sharedPreferences = context.getSharedPreferences("account_preference", 0);
                if (sharedPreferences != null) {
                    return new StringPreferenceLiveData(sharedPreferences, "isLogin", "false");
                }
            }
            return null;
        }
    }

    private final class HistoryClickAction extends Lambda<Unit> implements Function1<View, Unit> {
        HistoryClickAction() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            String title = getString(R.string.my_record_history_dialog_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.my_record_history_dialog_title)");
            String subSection = getString(R.string.my_record_history_dialog_sub_section);
            Intrinsics.checkNotNullExpressionValue(subSection, "getString(R.string.my_re\u2026story_dialog_sub_section)");
            showHistoryDialog(title, subSection, true);
            return Unit.INSTANCE;
        }
    }

    private final class RefreshClickAction extends Lambda<Unit> implements Function1<View, Unit> {
        RefreshClickAction() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Connectivity is checked at tap time. When connected, the view model's upload
            // callback is registered; otherwise only the network-unavailable toast appears and the
            // spinner is not touched.
            if (Session.INSTANCE.isConnected()) {
                BarChartFragmentViewModel vm = viewModel;
                if (vm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
                vm.registerUploadCallback();
            } else {
                Context context = getContext();
                if (context != null) {
                    ContextExtKt.showToast(context, R.string.app_network_unavailable, 1);
                }
            }
            return Unit.INSTANCE;
        }
    }
}
