/*
 * Shows a settings-style expandable list of fixed entries plus an optional banner entry, and turns
 * expanding a group into navigation: the profile, a link, a web view, the tutorial or login. The
 * order of lifecycle calls matters. onCreate builds the adapter from the injected
 * MemberInfoRepository, onCreateView creates the view model and binding, onViewCreated attaches
 * the list and starts observing, and onStart asks the view model to load the banner. Each banner
 * emission rebuilds the whole group list and hands it to the adapter. Login runs through
 * startActivityForResult with one of two request codes, and onActivityResult either reopens the
 * profile or collapses Contact Us groups.
 */
package com.ixvinix.myair.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixvinix.myair.R;
import com.ixvinix.myair.activity.MyProfileActivity;
import com.ixvinix.myair.activity.TutorialActivity;
import com.ixvinix.myair.activity.WebViewActivity;
import com.ixvinix.myair.adapter.OtherInfoExpandableAdapter;
import com.ixvinix.myair.binding.FragmentOtherInfoBinding;
import com.ixvinix.myair.location.AccountUtilsKt;
import com.ixvinix.myair.login.activity.LoginPageActivity;
import com.ixvinix.myair.service.MemberInfoRepository;
import com.ixvinix.myair.service.model.BannerInfoDetail;
import com.ixvinix.myair.service.model.OtherInfoChildData;
import com.ixvinix.myair.service.model.OtherInfoGroupData;
import com.ixvinix.myair.util.FragmentExtKt;
import com.ixvinix.myair.view.ContactUsView;
import com.ixvinix.myair.view.IntroductionView;
import com.ixvinix.myair.viewmodel.OtherInfoFragmentViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

import dagger.android.support.DaggerFragment;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Implements the listeners for the introduction and contact-form child views, which initAdapter
 * registers on the adapter.
 */
public final class OtherInfoFragment extends DaggerFragment implements IntroductionView.IntroEventListener, ContactUsView.FormEventListener {
    /**
     * Created in onCreate and kept across view recreation; every method that uses it skips its
     * work when it is null.
     */
    private OtherInfoExpandableAdapter adapter;
    /**
     * Non-null only between onCreateView and onDestroyView; read it through getBinding, which
     * throws outside that window.
     */
    private FragmentOtherInfoBinding binding;
    /**
     * Injected; it must be set before onCreate, because initAdapter throws if it is still null.
     */
    public MemberInfoRepository memberInfoService;
    /**
     * Request code for a login started from the My Profile entry; onActivityResult reopens the
     * profile when the result code is 100.
     */
    private final int loginRequestCode = 101;
    private OtherInfoFragmentViewModel viewModel;
    /**
     * Injected; onCreateView throws if it is null.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Request code for a login started by expanding a Contact Us group while logged out; any
     * result other than 100 collapses that group again.
     */
    private final int contactRequestCode = 102;
    public static final Factory FACTORY = new Factory();

    /**
     * Registers two observers tied to the view lifecycle, so they stop with the view; it must run
     * after onCreateView has set viewModel.
     */
    private final void observeViewModel() {
        OtherInfoFragmentViewModel otherInfoFragmentViewModel = this.viewModel;
        String str = "viewModel";
        if (otherInfoFragmentViewModel != null) {
            otherInfoFragmentViewModel.getBannerInfo().observe(getViewLifecycleOwner(), new Observer<BannerInfoDetail>() {
                @Override
                public final void onChanged(BannerInfoDetail bannerInfoDetail) {
                    // The list is rebuilt from scratch on every emission, so a banner that
                    // disappears or changes type is dropped rather than left in place.
                    List<OtherInfoGroupData> groups = buildGroups();
                    OtherInfoGroupData bannerGroup = null;
                    BannerInfoDetail.BannerContentType bannerContent;
                    if (bannerInfoDetail != null) {
                        bannerContent = bannerInfoDetail.getBannerContent();
                    } else {
                        bannerContent = null;
                    }
                    if (bannerContent != null) {
                        // Only the W content type yields a banner entry; a null detail, null
                        // content or any other type leaves the nine fixed entries unchanged.
                        switch (bannerContent) {
                            case W:
                                bannerGroup = buildBannerGroup(bannerInfoDetail);
                                break;
                            default:
                                break;
                        }
                    }
                    // With nine fixed entries the banner is inserted at index 8, giving ten
                    // entries with the app version still last at index 9.
                    if (bannerGroup != null) {
                        // The banner entry goes just before the last entry (app version).
                        groups.add(groups.size() - 1, bannerGroup);
                    }
                    setGroups(groups);
                }
            });
            Context context = getContext();
            if (context != null) {
                LiveData isLoginLiveData = AccountUtilsKt.isLoginLiveData(context);
                if (isLoginLiveData != null) {
                    isLoginLiveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                        @Override
                        public final void onChanged(Boolean isLoggedIn) {
                            // Logging out collapses any expanded Contact Us group, so the form is
                            // not left open for a logged-out user.
                            if (!isLoggedIn) {
                                collapseGroups(OtherInfoChildData.ViewType.CONTACT_US);
                            }
                        }
                    });
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
    }

    /**
     * Asks the adapter for the positions of groups that contain the given child type and collapses
     * each one. It does nothing if the adapter has not been created, but it needs a live binding.
     */
    private final void collapseGroups(OtherInfoChildData.ViewType viewType) {
        OtherInfoExpandableAdapter otherInfoExpandableAdapter = this.adapter;
        if (otherInfoExpandableAdapter != null) {
            Iterable<Integer> findGroupsWithChildType = otherInfoExpandableAdapter.findGroupsWithChildType(viewType);
            if (findGroupsWithChildType != null) {
                for (Number intValue : findGroupsWithChildType) {
                    getBinding().listView.collapseGroup(intValue.intValue());
                }
            }
        }
    }

    /**
     * Builds a WEB_VIEW entry titled with the marketing campaign string and carrying the banner's
     * link and share link, which GroupExpandListener later passes to openWebViewPage.
     */
    private final OtherInfoGroupData buildBannerGroup(BannerInfoDetail bannerInfoDetail) {
        String string = getString(R.string.app_marketing_campaign);
        return new OtherInfoGroupData(string, OtherInfoGroupData.Type.WEB_VIEW, bannerInfoDetail.getLink(), bannerInfoDetail.getShareLink(), false, (List) null, 48, null);
    }

    /**
     * Returns a mutable list of nine entries in display order. It must stay mutable and keep the
     * app-version entry last, because the banner observer inserts just before the final element.
     */
    private final List<OtherInfoGroupData> buildGroups() {
        OtherInfoGroupData[] otherInfoGroupDataArr = new OtherInfoGroupData[9];
        String string = getString(R.string.my_profile);
        String str = null;
        OtherInfoGroupData otherInfoGroupData = new OtherInfoGroupData(string, OtherInfoGroupData.Type.OPEN_NEXT_PAGE, str, str, false, (List) null, 44, null);
        otherInfoGroupDataArr[0] = otherInfoGroupData;
        String string2 = getString(R.string.facebook_page);
        OtherInfoGroupData otherInfoGroupData2 = new OtherInfoGroupData(string2, OtherInfoGroupData.Type.LINK, getString(R.string.facebook_url), str, true, (List) null, 40, null);
        otherInfoGroupDataArr[1] = otherInfoGroupData2;
        String string3 = getString(R.string.introduction);
        // Only the two HAS_CHILD entries carry child view types; collapseGroups and the expand
        // listener find the Contact Us entry through its CONTACT_US child.
        OtherInfoGroupData otherInfoGroupData3 = new OtherInfoGroupData(string3, OtherInfoGroupData.Type.HAS_CHILD, str, str, false, CollectionsKt.listOf(OtherInfoChildData.ViewType.INTRODUCTION), 12, null);
        otherInfoGroupDataArr[2] = otherInfoGroupData3;
        String string4 = getString(R.string.tutorial);
        OtherInfoGroupData otherInfoGroupData4 = new OtherInfoGroupData(string4, OtherInfoGroupData.Type.TUTORIAL, str, str, false, (List) null, 60, null);
        otherInfoGroupDataArr[3] = otherInfoGroupData4;
        String string5 = getString(R.string.faq);
        OtherInfoGroupData otherInfoGroupData5 = new OtherInfoGroupData(string5, OtherInfoGroupData.Type.LINK, FragmentExtKt.getUrl(this, "myAir.QNA.URL", R.string.faq_url), str, false, (List) null, 56, null);
        otherInfoGroupDataArr[4] = otherInfoGroupData5;
        String string6 = getString(R.string.user_terms);
        OtherInfoGroupData otherInfoGroupData6 = new OtherInfoGroupData(string6, OtherInfoGroupData.Type.LINK, FragmentExtKt.getUrl(this, "myAir.TERMS.URL", R.string.user_terms_url), str, true, (List) null, 40, null);
        otherInfoGroupDataArr[5] = otherInfoGroupData6;
        String string7 = getString(R.string.privacy_terms);
        OtherInfoGroupData otherInfoGroupData7 = new OtherInfoGroupData(string7, OtherInfoGroupData.Type.LINK, FragmentExtKt.getUrl(this, "myAir.PRIVACY.URL", R.string.privacy_terms_url), str, false, (List) null, 56, null);
        otherInfoGroupDataArr[6] = otherInfoGroupData7;
        String string8 = getString(R.string.contact_us);
        boolean z = false;
        OtherInfoGroupData otherInfoGroupData8 = new OtherInfoGroupData(string8, OtherInfoGroupData.Type.HAS_CHILD, str, str, z, CollectionsKt.listOf(OtherInfoChildData.ViewType.CONTACT_US), 28, null);
        otherInfoGroupDataArr[7] = otherInfoGroupData8;
        String string9 = getString(R.string.current_app_version);
        OtherInfoGroupData otherInfoGroupData9 = new OtherInfoGroupData(string9, OtherInfoGroupData.Type.APP_VERSION, str, str, true, (List) null, 44, null);
        otherInfoGroupDataArr[8] = otherInfoGroupData9;
        return CollectionsKt.mutableListOf(otherInfoGroupDataArr);
    }

    private final FragmentOtherInfoBinding getBinding() {
        FragmentOtherInfoBinding fragmentOtherInfoBinding = this.binding;
        if (fragmentOtherInfoBinding != null) {
            return fragmentOtherInfoBinding;
        }
        // Reached when the view has not been created yet or has already been destroyed.
        throw new NullPointerException();
    }

    private final void startLoginActivity(int i) {
        startActivityForResult(new Intent(getContext(), LoginPageActivity.class), i);
    }

    /**
     * Handles OPEN_NEXT_PAGE entries by comparing their title with the localized My Profile
     * string; any other title does nothing.
     */
    private final void onGroupTitleSelected(String str) {
        if (Intrinsics.areEqual((Object) str, (Object) getString(R.string.my_profile))) {
            openMyProfile();
        }
    }

    /**
     * Opens the profile when logged in and otherwise starts login with loginRequestCode. The click
     * event is logged in both cases, so a login that returns 100 logs it a second time when this
     * method runs again.
     */
    private final void openMyProfile() {
        if (AccountUtilsKt.isLoggedIn()) {
            startActivity(new Intent(getContext(), MyProfileActivity.class));
        } else {
            startLoginActivity(this.loginRequestCode);
        }
        FragmentExtKt.logEvent(this, R.string.firebase_event_click_page,
                MapsKt.mapOf(TuplesKt.to(getString(R.string.firebase_event_key_page_name), getString(R.string.firebase_event_value_setting_my_account))));
    }

    private final void openTutorialPage() {
        startActivity(new Intent(getContext(), TutorialActivity.class));
    }

    /**
     * str is the page URL and str2 the share URL; z and z2 become addUrlIdentifiers and
     * takeHeaders, while the navigation-button and back-as-exit extras are fixed.
     */
    private final void openWebViewPage(String str, boolean z, boolean z2, String str2) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", str);
        bundle.putString("extraShareUrl", str2);
        bundle.putBoolean("addUrlIdentifiers", z);
        bundle.putBoolean("takeHeaders", z2);
        bundle.putBoolean("extraShowNaviButtons", false);
        bundle.putBoolean("navigationBackAsExit", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Needs memberInfoService injected before onCreate; it registers this fragment as both the
     * intro listener and the form listener, so the child views call back here.
     */
    private final void initAdapter() {
        Context requireContext = requireContext();
        MemberInfoRepository memberInfoRepository = this.memberInfoService;
        if (memberInfoRepository != null) {
            this.adapter = new OtherInfoExpandableAdapter(requireContext, memberInfoRepository);
            OtherInfoExpandableAdapter otherInfoExpandableAdapter = this.adapter;
            if (otherInfoExpandableAdapter != null) {
                otherInfoExpandableAdapter.setIntroEventListener(this);
            }
            OtherInfoExpandableAdapter otherInfoExpandableAdapter2 = this.adapter;
            if (otherInfoExpandableAdapter2 != null) {
                otherInfoExpandableAdapter2.setFormEventListener(this);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("memberInfoService");
        throw null;
    }

    /**
     * Must run after onCreateView so that getBinding returns the inflated list.
     */
    private final void setupList() {
        getBinding().listView.setAdapter(this.adapter);
        // Expanding a group is treated as selecting it; GroupExpandListener chooses what to open
        // from the group's type.
        getBinding().listView.setOnGroupExpandListener(new GroupExpandListener(this));
    }

    /**
     * notifyDataSetChanged is needed for the list to redraw with the new groups.
     */
    private final void setGroups(List<OtherInfoGroupData> list) {
        OtherInfoExpandableAdapter otherInfoExpandableAdapter = this.adapter;
        if (otherInfoExpandableAdapter != null) {
            otherInfoExpandableAdapter.setGroupData(list);
        }
        OtherInfoExpandableAdapter otherInfoExpandableAdapter2 = this.adapter;
        if (otherInfoExpandableAdapter2 != null) {
            otherInfoExpandableAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onBack(ContactUsView contactUsView) {
    }

    @Override
    public void onIntroClicked() {
        // Mask 2 leaves the third argument at its default.
        FragmentExtKt.goToLinkDefault(this, FragmentExtKt.getUrl(this, "myAir.PRODUCT.URL", R.string.product_url), null, 2, null);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Example: a logged-out user taps My Profile, login starts with 101 and returns 100, and
        // openMyProfile runs again to open the profile.
        if (i == this.loginRequestCode) {
            if (i2 == 100) {
                openMyProfile();
            }
        } else if (i != this.contactRequestCode) {
        } else {
            // Example: a logged-out user expands Contact Us, login starts with 102 and is
            // cancelled; the result is not 100, so the group is collapsed again.
            if (i2 != 100) {
                collapseGroups(OtherInfoChildData.ViewType.CONTACT_US);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter is created here rather than with the view, so it outlives view recreation
        // and is ready when setupList runs.
        initAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            // The view model is scoped to this fragment, so the same instance is returned when the
            // view is recreated.
            ViewModel viewModel2 = new ViewModelProvider(this, factory).get(OtherInfoFragmentViewModel.class);
            this.viewModel = (OtherInfoFragmentViewModel) viewModel2;
            this.binding = FragmentOtherInfoBinding.inflate(layoutInflater, viewGroup, false);
            return getBinding().getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here avoids holding on to the destroyed view; later getBinding
        // calls throw until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is logged on every resume, including each return from an activity this
        // fragment launched.
        FragmentExtKt.logScreenView(this, R.string.firebase_screenView_setting);
    }

    @Override
    public void onStart() {
        super.onStart();
        OtherInfoFragmentViewModel otherInfoFragmentViewModel = this.viewModel;
        if (otherInfoFragmentViewModel != null) {
            // The banner is loaded on every start, and the observer set up in onViewCreated
            // applies each result.
            otherInfoFragmentViewModel.loadBannerInfoFromApi();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupList();
        observeViewModel();
    }

    @Override
    public void onSubmit(ContactUsView contactUsView, ContactUsView.FormData formData) {
        // The form view is held weakly so the pending request does not keep it reachable; if it
        // has been collected by the time the result arrives, the callback does nothing.
        WeakReference weakReference = new WeakReference(contactUsView);
        OtherInfoFragmentViewModel otherInfoFragmentViewModel = this.viewModel;
        if (otherInfoFragmentViewModel != null) {
            otherInfoFragmentViewModel.sendContactUs(formData, new FormCallback(weakReference));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Reads the fragment's private adapter and calls its private methods, which works because it
     * is a nested class.
     */
    static final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
        final OtherInfoFragment fragment;

        GroupExpandListener(OtherInfoFragment otherInfoFragment) {
            this.fragment = otherInfoFragment;
        }

        @Override
        public final void onGroupExpand(int i) {
            OtherInfoExpandableAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                OtherInfoGroupData otherInfoGroupData = (OtherInfoGroupData) adapter.getGroup(i);
                if (otherInfoGroupData != null) {
                    // HAS_CHILD and APP_VERSION entries fall to default, where only a group with a
                    // CONTACT_US child, expanded while logged out, starts login.
                    switch (otherInfoGroupData.getType()) {
                        case OPEN_NEXT_PAGE:
                            this.fragment.onGroupTitleSelected(otherInfoGroupData.getTitle());
                            return;
                        case LINK:
                            FragmentExtKt.goToLinkDefault(this.fragment, otherInfoGroupData.getLink(), null, 2, null);
                            return;
                        // A WEB_VIEW entry with a null link is ignored; otherwise it opens with
                        // addUrlIdentifiers false and takeHeaders true.
                        case WEB_VIEW:
                            String link = otherInfoGroupData.getLink();
                            if (link != null) {
                                this.fragment.openWebViewPage(link, false, true, otherInfoGroupData.getShareLink());
                                return;
                            }
                            return;
                        case TUTORIAL:
                            this.fragment.openTutorialPage();
                            return;
                        default:
                            if (!AccountUtilsKt.isLoggedIn() && otherInfoGroupData.getChildren().contains(OtherInfoChildData.ViewType.CONTACT_US)) {
                                OtherInfoFragment otherInfoFragment = this.fragment;
                                otherInfoFragment.startLoginActivity(otherInfoFragment.contactRequestCode);
                                return;
                            }
                            return;
                    }
                }
            }
        }
    }

    /**
     * Receives the contact-form result from the view model and updates the form view if that view
     * still exists.
     */
    static final class FormCallback extends Lambda<Unit> implements Function1<OtherInfoFragmentViewModel.Result, Unit> {
        final WeakReference $reference;

        FormCallback(WeakReference weakReference) {
            super(1);
            this.$reference = weakReference;
        }

        @Override
        public final Unit invoke(OtherInfoFragmentViewModel.Result result) {
            ContactUsView contactUsView = (ContactUsView) this.$reference.get();
            if (contactUsView != null) {
                // post queues the update on the view's UI thread; a SUCCESS result shows the
                // success state, and any other result calls showLoadingMask.
                contactUsView.post(result instanceof OtherInfoFragmentViewModel.Result.SUCCESS ? contactUsView::presentSubmitSuccess : contactUsView::showLoadingMask);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * The private constructor leaves FACTORY as the only instance; create returns a new fragment
     * with no arguments set.
     */
    public static final class Factory {
        private Factory() {
        }

        public final OtherInfoFragment create() {
            return new OtherInfoFragment();
        }
    }
}
