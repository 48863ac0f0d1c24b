/*
 * Shows a welcome page in a WebView and, on leaving, stores whether the user asked to hide it.
 * onCreate binds views, sets up the toolbar and the WebView from config flags, then takes the
 * content path from the selected key's about path, falling back to a string resource. A fresh
 * start loads that path as an asset URL, while a recreated activity restores the WebView's saved
 * state instead. The toolbar's up button and the system back button both go through onBackPressed,
 * which is the only place the checkbox is read.
 */
package com.belbeza.lucid.mobile.app.views.welcome;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.config.Prefs;
import com.belbeza.lucid.mobile.app.utils.AssetsUtils;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

public class WelcomeActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.check_box)
    AppCompatCheckBox mCheckBox;

    private String mContentPath;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        setupToolbar();
        setupWebView();
        // The selected key's about path wins; the string resource applies only when that path is
        // empty.
        mContentPath = LucidPlayer.getInstance().getSelectedKey().getAboutPath();
        if (StringUtils.isEmpty(mContentPath)) {
            mContentPath = getResources().getString(R.string.welcome_path);
        }
        // On recreation the WebView restores its own saved state rather than reloading the URL, so
        // navigation inside the page survives rotation.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else if (StringUtils.isNotEmpty(mContentPath)) {
            String url = AssetsUtils.getAssetUrl(mContentPath);
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Up on the toolbar behaves like back, so the checkbox preference is saved the same way.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mWebView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // update the shared prefs and then finish
        if (mCheckBox.isChecked()) {
            // Only a checked box writes the preference; an unchecked box leaves any earlier true
            // value untouched.
            Prefs.instance().setHideWelcomeMessage(true);
        }
        super.onBackPressed();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        }
    }

    private void setupWebView() {
        if (LucidPlayerConfig.webViewEnableJavascript()) {
            // allow javascript
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
        if (LucidPlayerConfig.webViewEnableZoom()) {
            // allow zoom
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(false); // hide the default zoom control
        }
        if (LucidPlayerConfig.webViewEnableHwAccel()) {
            // Hardware layers are requested only on KitKat and later, even when the config flag is
            // set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }
}
