/*
 * Shows the profile screen with a back button that closes it. It logs an analytics screen view
 * each time the screen resumes.
 */
package com.ixvinix.myair.activity;

import android.os.Bundle;
import android.view.View;

import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.ActivityMyProfileBinding;
import com.ixvinix.myair.ui.util.ActivityUtilsKt;

import dagger.android.support.DaggerAppCompatActivity;

public final class MyProfileActivity extends DaggerAppCompatActivity {
    private ActivityMyProfileBinding binding;

    private final void setupBackButton() {
        this.binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyProfileActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityMyProfileBinding inflate = ActivityMyProfileBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // The click listener uses the binding, so it is attached only after the binding is
        // assigned.
        setupBackButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logging here rather than in onCreate means that returning to this screen also counts as
        // a view.
        ActivityUtilsKt.logScreenView(this, R.string.firebase_screenView_my_account);
    }
}
