/*
 * Hosts the photo gallery and the image editor in one container and reports user actions to
 * analytics. onCreate reads the last detection info, an optional image and a transition name from
 * intent extras. showFragment then shows the editor when an image URI is given and the gallery
 * otherwise, reusing any fragment already registered under the "editor" or "gallery" tag. Picking
 * an image in the gallery replaces it with the editor through a shared-element transition and puts
 * that change on the back stack. The editor calls back to show or hide the toolbar, to finish with
 * a result, and to log events; logEvent tags each event with the account id.
 */
package com.ixvinix.myair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.ActivityPhotoBinding;
import com.ixvinix.myair.location.AccountUtilsKt;
import com.ixvinix.myair.common.model.LastDetectInfo;
import com.ixvinix.myair.ui.util.ActivityUtilsKt;
import com.ixvinix.myair.ui.util2.AnalyticsTracker;
import com.ixvinix.myair.imageeditor.GalleryFragment;
import com.ixvinix.myair.imageeditor.ImageEditorFragment;
import com.ixvinix.myair.widget.model.ImageItem;

import java.util.Map;

import androidx.core.view.ViewCompat;

import dagger.android.support.DaggerAppCompatActivity;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PhotoActivity extends DaggerAppCompatActivity implements GalleryFragment.GalleryCallbacks, ImageEditorFragment.EditorListener, ImageEditorFragment.HostCallbacks, ImageEditorFragment.ShareCallback {
    private ActivityPhotoBinding binding;
    /**
     * The fragment most recently placed in or found for the container. onEditorCreated and
     * onEditorResumed log only when this is an ImageEditorFragment.
     */
    private Fragment currentFragment;
    /**
     * Read from the intent in onCreate and passed to each new editor. onCloseRequested uses it to
     * pick the record type and treats null as not a station.
     */
    private LastDetectInfo lastDetectInfo;

    // Logs an analytics event that always carries the member account.
    private final void logEvent(int eventResId, Map<String, ? extends Object> map) {
        String string = getString(R.string.firebase_event_key_member_account);
        // Caller entries are added after the account entry, so a caller key equal to the account
        // key would overwrite the account id.
        Map mutableMapOf = MapsKt.mutableMapOf(TuplesKt.to(string, AccountUtilsKt.getAccountId()));
        if (map == null) {
            // A null map becomes empty, so the event still carries the account entry.
            map = MapsKt.emptyMap();
        }
        mutableMapOf.putAll(map);
        AnalyticsTracker.INSTANCE.logEvent(this, eventResId, mutableMapOf);
    }

    private final void setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.toolbar, InsetsListener.INSTANCE);
    }

    private final void setupToolbar() {
        setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is cleared and hidden, and no up arrow is shown.
            actionBar.setTitle(null);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(false);
        }
        ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setDisplayShowTitleEnabled(false);
        }
    }

    // Reuses an existing editor; otherwise opens the editor for the given image, or the gallery when there is none.
    private final void showFragment(ImageItem imageItem, LastDetectInfo detectInfo, String transitionName) {
        // The tag stays "editor" whenever an editor already exists, even if imageItem is null.
        String tag = "editor";
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.currentFragment = fragmentManager.findFragmentByTag("editor");
        if (this.currentFragment == null) {
            if ((imageItem != null ? imageItem.getUri() : null) == null) {
                tag = "gallery";
                this.currentFragment = fragmentManager.findFragmentByTag("gallery");
                if (this.currentFragment == null) {
                    this.currentFragment = new GalleryFragment();
                }
            } else {
                this.currentFragment = fragmentManager.findFragmentByTag("editor");
                Fragment fragment = this.currentFragment;
                if (!(fragment instanceof ImageEditorFragment)) {
                    fragment = null;
                }
                ImageEditorFragment imageEditorFragment = (ImageEditorFragment) fragment;
                if (imageEditorFragment != null) {
                    imageEditorFragment.updateLastDetectInfo(detectInfo);
                }
                if (this.currentFragment == null) {
                    // An editor opened from the intent gets true as its last argument, whereas
                    // onImageClick passes false.
                    this.currentFragment = ImageEditorFragment.Companion.newInstance(imageItem, detectInfo, transitionName, true);
                }
            }
        }
        // This replace is not added to the back stack, so back from this first fragment leaves the
        // activity.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment2 = this.currentFragment;
        if (fragment2 != null) {
            transaction.replace(R.id.flActivityPhotoContainer, fragment2, tag);
        }
        transaction.commit();
    }

    @Override
    public void onEditorChoice(boolean forceBack) {
        // With forceBack, the activity finishes with result code 0 and a forceBack extra.
        // Otherwise a back stack entry is popped first, and only when none is left does the
        // activity finish with code 0 and no data.
        if (forceBack) {
            Intent intent = new Intent();
            intent.putExtra("forceBack", true);
            setResult(0, intent);
        } else {
            if (getSupportFragmentManager().popBackStackImmediate()) {
                return;
            }
            setResult(0);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        Fragment found = getSupportFragmentManager().findFragmentByTag("editor");
        Fragment fragment = found instanceof ImageEditorFragment ? found : null;
        ImageEditorFragment imageEditorFragment = (ImageEditorFragment) fragment;
        // A visible editor may consume the back press itself.
        if (!(imageEditorFragment instanceof ImageEditorFragment ? !imageEditorFragment.isVisible() || !imageEditorFragment.handleBackPress(false) : true)) {
            // Reached only when a visible editor's handleBackPress(false) returned true. In every
            // other case, including when there is no editor, default back handling runs.
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onShareRequested(String style) {
        // A null style is logged as an empty string.
        logEvent(R.string.firebase_event_download, MapsKt.mapOf(TuplesKt.to(getString(R.string.firebase_event_key_style), style != null ? style : "")));
    }

    @Override
    public void onEditorCreated() {
        if (this.currentFragment instanceof ImageEditorFragment) {
            logEvent(R.string.firebase_event_click_page, MapsKt.mapOf(TuplesKt.to(getString(R.string.firebase_event_key_page_name), getString(R.string.firebase_event_value_image_editor))));
        }
    }

    @Override
    public void onCloseRequested() {
        LastDetectInfo detectInfo = this.lastDetectInfo;
        LastDetectInfo.SourceType source = detectInfo != null ? detectInfo.getSource() : null;
        int recordTypeResId;
        // Example: a STATION source logs the outdoor string. Any other source, or no detection
        // info at all, logs the myair_record string.
        if (source == LastDetectInfo.SourceType.STATION) {
            recordTypeResId = R.string.outdoor;
        } else {
            recordTypeResId = R.string.myair_record;
        }
        String string = getString(recordTypeResId);
        logEvent(R.string.firebase_event_gallery, MapsKt.mapOf(TuplesKt.to(getString(R.string.firebase_event_key_record_type), string)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Back handling runs first and may pop the editor or finish the activity; the default up
        // navigation runs after it.
        return super.onSupportNavigateUp();
    }

    @Override
    public void onImageClick(ImageItem imageItem, ImageView imageView) {
        String transitionName;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looked up before the replace, so its exit and return transitions can be set while it is
        // still in the container.
        Fragment galleryFragment = fragmentManager.findFragmentByTag("gallery");
        if (imageView != null) {
            transitionName = ViewCompat.getTransitionName(imageView);
        } else {
            transitionName = null;
        }
        this.currentFragment = fragmentManager.findFragmentByTag("editor");
        if (this.currentFragment == null) {
            // An existing editor is reused as it is, without the clicked image. Only a newly
            // created editor receives imageItem.
            this.currentFragment = ImageEditorFragment.Companion.newInstance(imageItem, this.lastDetectInfo, transitionName, false);
        }
        TransitionInflater from = TransitionInflater.from(getBaseContext());
        if (galleryFragment != null) {
            galleryFragment.setSharedElementReturnTransition(from.inflateTransition(R.transition.photo_shared_element));
            galleryFragment.setExitTransition(from.inflateTransition(android.R.transition.fade));
        }
        Fragment fragment = this.currentFragment;
        if (fragment != null) {
            fragment.setSharedElementEnterTransition(from.inflateTransition(R.transition.photo_shared_element));
            fragment.setEnterTransition(from.inflateTransition(android.R.transition.fade));
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (transitionName != null) {
            // The shared element is added only when the clicked view has a transition name. A null
            // imageView leaves transitionName null, so this step is skipped.
            transaction.addSharedElement(imageView, transitionName);
        }
        Fragment fragment2 = this.currentFragment;
        if (fragment2 != null) {
            transaction.replace(R.id.flActivityPhotoContainer, fragment2, "editor");
        }
        // Putting this change on the back stack lets back and onEditorChoice pop from the editor
        // to the gallery.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityPhotoBinding inflate = ActivityPhotoBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        ActivityUtilsKt.setFullScreen(this);
        setupInsets();
        setupToolbar();
        // All three extras may be absent. A missing image item sends showFragment to the gallery.
        this.lastDetectInfo = (LastDetectInfo) getIntent().getParcelableExtra("com.ixvinix.myair.activity.PhotoActivity.lastDetectInfo");
        showFragment((ImageItem) getIntent().getParcelableExtra("com.ixvinix.myair.activity.PhotoActivity.imageItem"), this.lastDetectInfo, getIntent().getStringExtra("com.ixvinix.myair.activity.PhotoActivity.transitionName"));
    }

    @Override
    public void onControlsToggled(boolean visible) {
        // The toolbar follows the editor's controls: it is shown when they appear and hidden when
        // they go away.
        if (visible) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        } else if (!visible) {
            ActionBar actionBar2 = getSupportActionBar();
            if (actionBar2 != null) {
                actionBar2.hide();
            }
        }
    }

    @Override
    public void onEditorClosed() {
        // Brings the toolbar back in case onControlsToggled(false) hid it.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    @Override
    public void onEditorResumed() {
        if (this.currentFragment instanceof ImageEditorFragment) {
            ActivityUtilsKt.logScreenView(this, R.string.firebase_screenView_image_editor);
        }
    }

    @Override
    public void onShareAppChosen(String style, String packageName) {
        // A missing style or package is logged as "none", and the result and description are
        // always "none". The type is always photo.
        logEvent(R.string.firebase_event_share, MapsKt.mapOf(TuplesKt.to(getString(R.string.firebase_event_key_type), "photo"), TuplesKt.to(getString(R.string.firebase_event_key_style), style != null ? style : "none"), TuplesKt.to(getString(R.string.firebase_event_key_package), packageName != null ? packageName : "none"), TuplesKt.to(getString(R.string.firebase_event_key_result), "none"), TuplesKt.to(getString(R.string.firebase_event_key_desc), "none")));
    }
}
