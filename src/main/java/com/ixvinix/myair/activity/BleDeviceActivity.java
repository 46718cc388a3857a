/*
 * Screen that hosts the fragment tagged bleDeviceFragment and shows a back icon and an info icon
 * from its inflated binding. onCreate sets the layout, installs a StepCallback so the fragment can
 * show or hide the two icons, and then routes both icons' clicks to onClick. System back first
 * lets the fragment handle the press. The back icon and an unhandled system back both close the
 * screen only when the fragment is not ready. The info icon opens a saved video URL, or the FAQ
 * URL string when none is saved, in an outside viewer.
 */
package com.ixvinix.myair.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.ActivityBleDeviceBinding;
import com.ixvinix.myair.fragment.BleDeviceFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 承載 BleDeviceFragment 的 Activity，
 * 處理返回與資訊按鈕的點擊事件。
 */
public final class BleDeviceActivity extends dagger.android.support.DaggerAppCompatActivity implements View.OnClickListener {

    private ActivityBleDeviceBinding binding;

    /**
     * 完成初始設定，包括綁定 Vb、設定 Fragment 監聽器及綁定點擊事件。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBleDeviceBinding inflated = ActivityBleDeviceBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "ActivityBleDeviceBinding.inflate(layoutInflater)");
        binding = inflated;
        View mainLayout = binding.getRoot();
        setContentView(mainLayout);
        // The fragment is found by tag. If the lookup gives null, no callback is installed and the
        // icons keep the visibility set in the layout.
        this.setupFragmentListener();
        this.bindClickListeners();
    }

    /**
     * 設定 Fragment 回呼，用於控制 UI 元件的顯示狀態。
     */
    private final void setupFragmentListener() {
        Fragment fm = getSupportFragmentManager().findFragmentByTag("bleDeviceFragment");
        // The cast happens only when the found fragment is a BleDeviceFragment; a missing fragment
        // or a fragment of another type becomes null.
        BleDeviceFragment fragment = (BleDeviceFragment) (!(fm instanceof BleDeviceFragment) ? null : fm);
        if (fragment != null) {
            fragment.setStateCallback(new BleDeviceFragment.StepCallback() {

                @Override
                public void setBackEnabled(boolean it) {
                    ImageView icon = binding.ivBack;
                    Intrinsics.checkNotNullExpressionValue(icon, "vb.ivBack");
                    int visibility;
                    if (it) {
                        // true gives 0 (View.VISIBLE) and false gives 8 (View.GONE), so a hidden
                        // icon also gives up its space in the layout.
                        visibility = 0;
                    } else {
                        if (it) {
                            return;
                        }
                        visibility = 8;
                    }
                    icon.setVisibility(visibility);
                }

                @Override
                public void setLoading(boolean it) {
                    // setLoading uses the same rule for the info icon: true shows it and false
                    // hides it.
                    ImageView icon = binding.ivInfo;
                    Intrinsics.checkNotNullExpressionValue(icon, "vb.ivInfo");
                    int visibility;
                    if (it) {
                        visibility = 0;
                    } else {
                        if (it) {
                            return;
                        }
                        visibility = 8;
                    }
                    icon.setVisibility(visibility);
                }
            });
        }
    }

    private final void bindClickListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.ivInfo.setOnClickListener(this);
    }

    /**
     * 處理返回鍵時，若 Fragment 未處理則檢查是否結束畫面。
     *
     */
    @Override
    public void onBackPressed() {
        Fragment fm = getSupportFragmentManager().findFragmentByTag("bleDeviceFragment");
        BleDeviceFragment fragment = (BleDeviceFragment) (!(fm instanceof BleDeviceFragment) ? null : fm);
        // The fragment gets the press first. When no fragment with the tag exists, nothing runs at
        // all: super.onBackPressed is not called and the screen stays open.
        if (fragment != null && !fragment.handleBackPress()) {
            this.finishIfNotReady();
        }
    }

    /**
     * 設備未就緒時結束畫面。
     */
    private final void finishIfNotReady() {
        Fragment fm = getSupportFragmentManager().findFragmentByTag("bleDeviceFragment");
        BleDeviceFragment fragment = (BleDeviceFragment) (!(fm instanceof BleDeviceFragment) ? null : fm);
        // A missing fragment counts as not ready, so in that case the screen finishes.
        boolean isDeviceReady = fragment != null && fragment.isReady();
        if (!Intrinsics.areEqual(isDeviceReady, true)) {
            this.finish();
        }
    }

    /**
     * 根據 AppInitializer.SharedPrefs 的 URL 或預設 URL，
     * 開啟影片或 FAQ 頁面。
     */
    private final void openInfoUrl() {
        String savedUrl = AppInitializer.INSTANCE.getString("myAir.BIND_VIDEO.URL");
        String url = null;
        // An empty saved string counts as no URL, so the FAQ resource URL is used instead.
        if (savedUrl.length() > 0) {
            url = savedUrl;
        }
        url = url != null ? url : this.getString(R.string.faq_url);

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The viewer starts only if some activity can handle the ACTION_VIEW intent; otherwise the
        // tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            ContextCompat.startActivity(this, intent, null);
        }
    }

    /**
     * 攔截點擊事件，當點到 ivBack 或 ivInfo 時，
     * 分別執行返回或開啟外部 URL。
     * @param v 被點擊的視圖
     */
    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches neither icon, so nothing happens.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.ivBack) {
            // The back icon skips the fragment's handleBackPress and goes straight to the ready
            // check, unlike system back.
            this.finishIfNotReady();
        } else {
            if (id != null && id == R.id.ivInfo) {
                this.openInfoUrl();
            }
        }
    }
}
