/*
 * Shows a web page in an in-app WebView configured from intent extras, with a title and progress
 * bar fed by the chrome client's loading info. It also offers optional back and forward buttons,
 * sharing and an optional exit confirmation. onCreate runs in order: bind and set the content
 * view, obtain the view model, read the extras, wire the buttons, observe loading, and finally
 * load the URL. The WebView is looked up lazily on first use, so it must not be touched before
 * setContentView. The back key, the toolbar home item and the previous and close buttons all
 * funnel into goBackOrExit or confirmExit, which choose between history navigation and leaving.
 */
package com.ixvinix.myair.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixvinix.myair.R;
import com.ixvinix.myair.bean.WebPageLoadingInfo;
import com.ixvinix.myair.binding.ActivityWebViewBinding;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.ui.util2.ShareHelper;
import com.ixvinix.myair.view.AppWebViewClient;
import com.ixvinix.myair.view.LoadingChromeClient;
import com.ixvinix.myair.viewmodel.WebViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import dagger.android.support.DaggerAppCompatActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * The click handler for the previous, next, share and close buttons is this activity itself,
 * registered in setupClickListeners.
 */
public final class WebViewActivity extends DaggerAppCompatActivity implements View.OnClickListener {

    /** The view model used in this activity. */
    private WebViewModel viewModel;

    /** The logic for displaying web view.*/
    public AppWebViewClient webViewClient;

    /** The logic for displaying web chrome loading.*/
    public LoadingChromeClient webChromeClient;

    /** The binding of this activity.*/
    private ActivityWebViewBinding binding;

    /** The view model factory of this activity.*/
    public ViewModelProvider.Factory viewModelFactory;

    /** The url of web view.*/
    private String url;

    /** The page title of web view.*/
    private String pageTitle;

    /** The flag of appending the member id and auth token to the url.*/
    private boolean addUrlIdentifiers;

    /** The flag of adding headers to web view.*/
    private boolean takeHeaders;

    /** The headers information.*/
    private Bundle extraHeaders;

    /** The share url of web view.*/
    private String shareUrl;

    /** The flag of displaying back and forward buttons.*/
    private boolean showNaviButtons;

    /** The flag of letting the back key go back in the web history before exiting.*/
    private boolean navigationBackAsExit;

    /** The flag of confirming before exit.*/
    private boolean confirmBeforeExit;

    /**
     * Runs once, on the first getWebView call, and caches the result, including null when the
     * layout has no web_view_app view; every caller therefore checks for null.
     */
    private final Lazy<WebView> webView = LazyKt.lazy(new Function0<WebView>() {

        @Override
        public final WebView invoke() {
            // This static setter applies to every WebView in the process, not just this one.
            WebView.setWebContentsDebuggingEnabled(false);
            WebView view = WebViewActivity.this.findViewById(R.id.web_view_app);
            if (view != null) {
                WebSettings settings = view.getSettings();
                settings.setJavaScriptEnabled(true);
                view.getSettings().setSupportMultipleWindows(true);
                // The clients are read from the public fields at this moment, so they must be
                // assigned before the first getWebView call.
                view.setWebViewClient(WebViewActivity.this.getWebViewClient());
                view.setWebChromeClient(WebViewActivity.this.getWebChromeClient());
                view.setLongClickable(false);
                view.setHapticFeedbackEnabled(false);
                view.setBackgroundColor(WebViewActivity.this.getColor(R.color.item_bar_gray));
                // Long clicks are disabled and also swallowed by the consuming listener, with
                // haptic feedback off, so a long press produces no response.
                view.setOnLongClickListener(ConsumingLongClickListener.INSTANCE);
            }

            return view;
        }
    });

    /**
     * Observe loading information.
     */
    private void observeLoading() {
        // getWebChromeClient must be non-null here; the observer is tied to this activity as
        // lifecycle owner.
        this.getWebChromeClient().getLoadingInfo().observe(this, new Observer<WebPageLoadingInfo>() {
                    @Override
                    public final void onChanged(WebPageLoadingInfo webPageLoadingInfo) {
                        if (webPageLoadingInfo != null) {
                            // The latest title is kept so shareCurrentUrl can use it as the share
                            // title.
                            WebViewActivity.this.pageTitle = webPageLoadingInfo.getTitle();
                            TextView titleView = binding.textAppWebViewTitle;
                            titleView.setText(webPageLoadingInfo.getTitle());
                            ProgressBar progressBar = binding.pbWebView;
                            progressBar.setProgress(webPageLoadingInfo.getProgress());
                            int progress = webPageLoadingInfo.getProgress();
                            // Progress from 0 to 99 shows the bar; any other value, for example
                            // 100 when loading completes, hides it while keeping its space.
                            if (0 <= progress && 99 >= progress) {
                                progressBar = binding.pbWebView;
                                progressBar.setVisibility(View.VISIBLE);
                            } else {
                                progressBar = binding.pbWebView;
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }

                    }
                }
        );
    }

    private void confirmExit() {
        if (this.confirmBeforeExit) {
            (new AlertDialog.Builder(this)).setMessage(R.string.app_dialog_exit_confirm_msg).setNegativeButton(R.string.app_dialog_close, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    WebViewActivity.this.setResult(-1);
                    WebViewActivity.this.finish();
                }
            }).setPositiveButton(R.string.app_dialog_exit, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    WebViewActivity.this.setResult(0);
                    WebViewActivity.this.finish();
                }
            }).create().show();
        } else {
            // Without confirmation the activity finishes without setting a result.
            this.finish();
        }
    }

    /**
     * Builds authentication parameters as a map with memberGuid and authToken.
     */
    private Map<String, String> buildAuthParams() {
        PreferenceStore store = PreferenceStore.INSTANCE;
        // These two values are always sent as request headers by loadUrlWithHeaders, whether or
        // not addUrlIdentifiers is set.
        return MapsKt.mapOf(TuplesKt.to("param1", store.getAccountString("memberGuid")), TuplesKt.to("param2", store.getAccountString("authToken"))
        );
    }

    private WebView getWebView() {
        return (WebView) this.webView.getValue();
    }

    /**
     * Goes forward.
     */
    private void goForward() {
        WebView view = this.getWebView();
        if (view != null && view.canGoForward()) {
            WebView current = this.getWebView();
            if (current != null) {
                current.goForward();
            }

            // The next icon is refreshed after moving so it reflects whether further forward
            // history remains.
            this.updateNextButton();
        }

    }

    /**
     * Goes back, or exits when there is no page to go back to.
     */
    private void goBackOrExit() {
        WebView view = this.getWebView();
        if (view != null && view.canGoBack()) {
            WebView current = this.getWebView();
            if (current != null) {
                current.goBack();
            }

            // Going back creates forward history, so the next icon is refreshed here too.
            this.updateNextButton();
        } else {
            // With no back history, or no WebView at all, leaving goes through the same
            // confirmation rule as the close button.
            this.confirmExit();
        }

    }

    /**
     * Reads the extras from the intent.
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.url = intent.getStringExtra("url");
            intent.getStringExtra("name");
            // Every missing boolean extra defaults to false, so navigation buttons, headers and
            // exit confirmation are all off unless requested.
            this.addUrlIdentifiers = intent.getBooleanExtra("addUrlIdentifiers", false);
            this.takeHeaders = intent.getBooleanExtra("takeHeaders", false);
            this.extraHeaders = intent.getBundleExtra("extraHeaders");
            this.shareUrl = intent.getStringExtra("extraShareUrl");
            this.showNaviButtons = intent.getBooleanExtra("extraShowNaviButtons", false);
            this.navigationBackAsExit = intent.getBooleanExtra("navigationBackAsExit", false);
            this.confirmBeforeExit = intent.getBooleanExtra("confirmBeforeExit", false);
        }

    }

    private void hideNaviButtons() {
        // Buttons are only hidden here; when the flag is true they keep the visibility set by the
        // layout.
        if (!this.showNaviButtons) {
            ImageView button = binding.imageAppPrevious;
            button.setVisibility(View.GONE);
            button = binding.imageAppNext;
            button.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the url, optionally appending the member identifiers to it and
     * sending extra headers with it.
     * @param webView the web view
     * @param url the url of web page
     * @param addUrlIdentifiers the flag of appending the member id and auth token
     * @param takeHeaders the flag of adding headers
     * @param extraHeaders the headers
     * @param paramsMap the headers always sent
     */
    private void loadUrlWithHeaders(WebView webView,
                                    String url,
                                    boolean addUrlIdentifiers,
                                    boolean takeHeaders,
                                    Bundle extraHeaders,
                                    Map<String, String> paramsMap)
    {
        // Nothing is loaded when webView is null; url must be non-null, which onCreate checks
        // before calling.
        String targetUrl = url;
        if (webView != null) {
            HashMap<String, String> headersMap = new HashMap<>();
            if (addUrlIdentifiers) {
                // A url already holding "?" gets "&param1=…&param2=…" appended; one without gets
                // "?param1=…&param2=…".
                String prefix = url + (url.contains("?") ? "&" : "?");
                PreferenceStore store = PreferenceStore.INSTANCE;
                String withMember = prefix + "param1=" + store.getAccountString("memberGuid");
                targetUrl = withMember + "&param2=" + store.getAccountString("authToken");
            }

            if (paramsMap != null) {
                // Headers are layered in order: paramsMap first, then isWebView, then the extra
                // headers, so a later key with the same name replaces an earlier value.
                headersMap.putAll(paramsMap);
            }

            if (takeHeaders) {
                headersMap.put("isWebView", String.valueOf(true));
                if (extraHeaders != null) {
                    Set<String> keys = extraHeaders.keySet();
                    if (keys != null) {
                        for (String key : keys) {
                            Object value = extraHeaders.get(key);
                            if (!(value instanceof String)) {
                                // Values that are not strings, including absent ones, become null
                                // header values rather than being skipped.
                                value = null;
                            }

                            String header = (String) value;
                            String cleaned;
                            // Strip line breaks and "\0" so a value cannot inject further headers
                            if (header != null) {
                                cleaned = StringsKt.replace(header, "\r", "", true);
                                cleaned = StringsKt.replace(cleaned, "\n", "", true);
                                cleaned = cleaned.replace("\\0", "");
                            } else {
                                cleaned = null;
                            }
                            headersMap.put(key, cleaned);
                        }
                    }
                }
            }
            webView.loadUrl(targetUrl, headersMap);
        }
    }

    private void setupClickListeners() {
        ImageView button = binding.imageAppPrevious;
        (button).setOnClickListener(this);
        button = binding.imageAppNext;
        (button).setOnClickListener(this);
        button = binding.shareButton;
        button.setOnClickListener(this);
        button = binding.closeButton;
        button.setOnClickListener(this);
    }

    /**
     * Shares the given url, or the url of the web view when none is given.
     */
    private void shareCurrentUrl(String url) {
        // An empty title is used when no page title has arrived yet.
        String title = "";
        if (url == null || url.length() == 0) {
            url = this.url;
            if (url == null) {
                // With neither a given url nor a loaded url there is nothing to share, so the
                // method returns quietly.
                return;
            }
        }

        if (this.pageTitle != null) {
            title = this.pageTitle;
        }

        this.viewModel.openWebPage(this, title, url, ShareHelper.INSTANCE.getRequestCode());
    }

    /**
     * Updates the next button icon depending on whether the web view can go forward.
     */
    private void updateNextButton() {
        WebView view = this.getWebView();
        ImageView nextButton = binding.imageAppNext;
        // A missing WebView is treated like one with no forward history, showing the disabled
        // arrow.
        if (view != null && view.canGoForward()) {
            nextButton.setImageResource(R.drawable.ic_arrow_right);
        } else {
            nextButton.setImageResource(R.drawable.ic_arrow_right_disable);
        }

    }

    @Override
    public void onBackPressed() {
        // When true, the back key walks web history first; otherwise it goes straight to the exit
        // rule.
        if (this.navigationBackAsExit) {
            this.goBackOrExit();
        } else {
            this.confirmExit();
        }

    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.image_app_previous:
                    goBackOrExit();
                    break;

                case R.id.image_app_next:
                    goForward();
                    break;

                case R.id.image_app_share:
                    shareCurrentUrl(shareUrl);
                    break;

                case R.id.image_app_close:
                    confirmExit();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityWebViewBinding.inflate(getLayoutInflater());

        View root = binding.getRoot();
        setContentView(root);

        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
        ViewModel model = provider.get(WebViewModel.class);
        this.viewModel = (WebViewModel) model;
        // Extras must be read before hideNaviButtons and the load below, since both depend on the
        // fields they set.
        this.readIntentExtras();
        this.hideNaviButtons();
        this.setupClickListeners();
        // Observation starts before loading so the first progress and title updates are not
        // missed.
        this.observeLoading();
        String pageUrl = url;
        // With no url extra, the page stays blank and nothing is loaded.
        if (pageUrl != null) {
            this.loadUrlWithHeaders(this.getWebView(),
                    pageUrl, this.addUrlIdentifiers,
                    this.takeHeaders,
                    this.extraHeaders,
                    this.buildAuthParams());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebView view = this.getWebView();
        // clearWebView is called only when the view exists and is in the activated state.
        if (view != null && view.isActivated()) {
            this.viewModel.clearWebView(this.getWebView());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            this.goBackOrExit();
            return true;
        }
    }

    /**
     * Returns the field as assigned; it is null until something sets it.
     */
    public final LoadingChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public final AppWebViewClient getWebViewClient() {
        return webViewClient;
    }
}
