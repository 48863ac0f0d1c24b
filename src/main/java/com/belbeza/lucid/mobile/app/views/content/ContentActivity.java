/*
 * Shows a content page inside a WebViewFragment, keeps the toolbar title in step with the loaded
 * page, and routes back and home-button presses into the web view's history. onCreate reads the
 * start path and title from the intent and adds the fragment on a fresh start. The fragment
 * reports page loads through onPageLoadStarted and onPageLoadFinished, which record the last asset
 * path and mark the page as loaded. That last path drives doBackNavigation and is written out by
 * onSaveInstanceState, while mPageLoaded gates the focus-clearing reload in onResume.
 */
package com.belbeza.lucid.mobile.app.views.content;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.app.listener.BackButtonPressedListener;
import com.belbeza.lucid.mobile.app.listener.WebViewPageListener;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.ui.webview.WebViewFragment;
import com.belbeza.lucid.mobile.app.utils.AssetsUtils;
import com.belbeza.lucid.mobile.app.utils.MediaUtils;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import timber.log.Timber;

/**
 * Activity displaying content in a WebView.
 *
 */
public class ContentActivity extends LucidActivity implements WebViewPageListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Start path from the intent; for the home button, any last path that begins with it counts as
     * the top level and the activity finishes.
     */
    private String mContentPath;
    private String mTextPath;
    private String mTitle;
    /**
     * Asset path of the most recently finished page; null until the first load completes, and
     * carried across recreation under the "_last_path" key.
     */
    private String mLastPath;

    private final boolean mClearFocus = true;

    private final boolean mBackNavigationEnabled = true;
    private final boolean mDisplayPageTitles = true;

    /**
     * Not saved in the instance state, so after recreation it stays false until the fragment
     * reports a newly finished load.
     */
    private boolean mPageLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view
        setContentView(R.layout.activity_content);
        ButterKnife.bind(this);

        // path setup
        mContentPath = getIntent().getStringExtra(Extras.EXTRAS_CONTENT_PATH);
        mTextPath = AssetsUtils.getAssetUrl(MediaUtils.getTextPath(""));

        // set title from intent, then attempt to update on page load
        mTitle = getIntent().getStringExtra(Extras.EXTRAS_TITLE);

        setupActionBar();
        // A blank title becomes "", and the setTitle override then leaves the toolbar text as it
        // was.
        setTitle(StringUtils.isNotBlank(mTitle) ? mTitle : "");

        // setup fragment
        if (savedInstanceState == null) {
            // Only on a fresh start: after recreation the FragmentManager restores the existing
            // fragment, and adding another would put a second WebView in the container.
            WebViewFragment fragment = WebViewFragment.newInstance(mContentPath);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        } else {
            // restore state
            mLastPath = savedInstanceState.getString("_last_path");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // reload webpage to clear any focused areas (HTML)
        if (mClearFocus && mPageLoaded) {
            // The reload happens only after at least one page has finished loading; before that
            // there is nothing focused to clear.
            WebViewFragment fragment = getWebViewFragment();

            if (fragment != null) {
                Timber.d("reloading page to clear focus...");
                fragment.getWebView().reload();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written only once a page has finished loading; the key matches the one read back in
        // onCreate.
        if (mBackNavigationEnabled && StringUtils.isNotEmpty(mLastPath)) {
            outState.putString("_last_path", mLastPath);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();

        Timber.d("onOptionsItemSelected, itemId: " + menuItemId);

        // determine and handle item
        if (menuItemId == android.R.id.home) {
            // False here means no page has loaded yet, the last page is still under the start
            // path, or the fragment did not consume the press; in every such case the activity
            // finishes.
            if (doBackNavigation(true)) {
                return true; // intercept for back navigation
            }

            // finish activity on home button (default)
            finish();
            return true;
        }

        // else default
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The back key skips the start-path check that the home button applies, so it steps
        // through web history even inside the start content and falls to the default only when the
        // fragment consumes nothing.
        if (mBackNavigationEnabled && doBackNavigation(false)) {
            return; // intercept for back navigation
        }

        // else default
        super.onBackPressed();
    }

    @Override
    public void setTitle(CharSequence title) {
        Timber.d("setTitle: %s", title);

        super.setTitle(title);

        // support toolbar if displayed
        if (mDisplayPageTitles && StringUtils.isNotBlank(title)) {
            // Blank titles reach the activity but not the toolbar, so a page without a title keeps
            // the previous toolbar text.
            mToolbar.setTitle(title);
        }
    }

    @Override
    public void onPageLoadFinished(WebView webView, String url) {
        Timber.d("onPageFinished: %s", url);

        // store last page path
        mLastPath = AssetsUtils.getAssetPathFromUrl(url);

        // set page loaded
        mPageLoaded = true;

        // update title if available
        if (mDisplayPageTitles) {
            setTitle(webView.getTitle());
        }

        // log content viewing
        if (Analytics.enabled()) {
            // The screen name is Analytics.Screens.CONTENT formatted with the path just stored, so
            // each distinct page is logged under its own name.
            LucidPlayer.getInstance().getAnalytics().setCurrentScreen(this, String.format(Analytics.Screens.CONTENT, mLastPath));
        }
    }

    @Override
    public void onPageLoadStarted(WebView webView, String url, Bitmap favicon) {
        Timber.d("onPageLoadStarted: %s", url);

        // display page title if possible
        if (mDisplayPageTitles && StringUtils.isNotEmpty(webView.getTitle())) {
            // Shown early only when the WebView already has a non-empty title as loading starts;
            // onPageLoadFinished sets the title again once loading ends.
            setTitle(webView.getTitle());
        }
    }

    private boolean doBackNavigation(boolean homeButton) {
        // Null means no page has finished loading yet, so there is no history to step through.
        if (mLastPath == null) {
            return false; // unable to back navigate
        }

        // determine back navigation for home button
        if (homeButton && mLastPath.startsWith(mContentPath)) {
            // Example: with start path "docs/intro" and last path "docs/intro/part2", the home
            // button returns false here and the activity finishes.
            return false; // no back navigation
        }

        // perform back button navigation
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // The fragment decides, and its return value tells the caller whether it consumed the
        // press.
        if (fragment instanceof BackButtonPressedListener) {
            return ((BackButtonPressedListener) fragment).onBackButtonPressed();
        }

        return false;
    }

    private void setupActionBar() {
        setSupportActionBar(mToolbar);

        // display navigation with home/up button if available
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    private WebViewFragment getWebViewFragment() {
        // The cast assumes the container holds the WebViewFragment added in onCreate.
        return (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

}
