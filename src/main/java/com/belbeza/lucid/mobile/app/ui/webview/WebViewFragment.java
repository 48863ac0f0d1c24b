/*
 * Hosts a WebView that loads bundled content from an asset URL built from a path given at
 * creation. Requests for assets stored in expansion files are served from those files. newInstance
 * puts the path into the arguments, onCreate reads it back, and onActivityCreated finds the
 * WebView, applies settings from LucidPlayerConfig, installs the client and the "gallery"
 * JavaScript bridge, then restores saved state or loads the URL. The nested client lets the host
 * activity, when it implements the listener interfaces, intercept navigation and hear about page
 * start and finish. Back presses step through WebView history before the activity handles them.
 */
package com.belbeza.lucid.mobile.app.ui.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.constants.Constants;
import com.belbeza.lucid.mobile.app.listener.BackButtonPressedListener;
import com.belbeza.lucid.mobile.app.listener.WebViewPageListener;
import com.belbeza.lucid.mobile.app.listener.WebViewUrlListener;
import com.belbeza.lucid.mobile.app.utils.AssetsUtils;
import com.belbeza.lucid.mobile.app.utils.ExpansionUtils;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class WebViewFragment extends Fragment implements Constants, BackButtonPressedListener {

    private String mContentPath;

    private WebView mWebView;

    /**
     * The path travels in the arguments Bundle so the framework can recreate the fragment with the
     * same content.
     */
    public static WebViewFragment newInstance(final String contentPath) {
        final Bundle args = new Bundle();
        args.putString(EXTRAS_CONTENT_PATH, contentPath);
        final WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mContentPath stays null and nothing is loaded later.
        if (getArguments() != null) {
            mContentPath = getArguments().getString(EXTRAS_CONTENT_PATH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.webview_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so getView() returns the inflated webview_fragment layout.
        mWebView = (WebView) getView().findViewById(R.id.web_view);

        // verify webview presence
        if (mWebView == null) {
            Timber.e("fatal, webview not found in layout");
            // A layout without web_view fails here, at setup, instead of at a later use of
            // mWebView.
            throw new IllegalStateException();
        }

        // set background color
        mWebView.setBackgroundColor(
                ContextCompat.getColor(getActivity(), R.color.webview_background_color)
        );

        // configure webview
        if (LucidPlayerConfig.webViewEnableJavascript()) {
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
        }
        if (LucidPlayerConfig.webViewEnableZoom()) {
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
        }

        mWebView.setWebViewClient(new IntWebViewClient());

        // Page scripts reach ImageGalleryInterface.open under the global name "gallery". They can
        // call it only when JavaScript has been enabled above.
        mWebView.addJavascriptInterface(new ImageGalleryInterface(getActivity()), "gallery");
        // A hardware layer is used only when the config allows it and the device runs API 19
        // (KITKAT) or later.
        if (LucidPlayerConfig.webViewEnableHwAccel() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // restore webview state, or load the content path if available
        if (savedInstanceState != null) {
            // Saved state takes priority over mContentPath, so after recreation the last visited
            // page comes back rather than the initial path.
            mWebView.restoreState(savedInstanceState);
        } else if (StringUtils.isNotEmpty(mContentPath)) {
            // For example, a path "chapter1/index.html" loads ASSETS_URL_PREFIX followed by that
            // path.
            final String url = ASSETS_URL_PREFIX + mContentPath;
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // This stores the WebView history so that restoreState in onActivityCreated can rebuild
        // it.
        mWebView.saveState(outState);
    }

    @Override
    public boolean onBackButtonPressed() {
        // Returning true tells the caller the press was used for WebView back navigation. False
        // lets the default back handling run.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Get the underlying webview.
     */
    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Checks if the url is external or an asset-file url.
     */
    private boolean isExternalUrl(final String url) {
        // Any URL that AssetsUtils does not recognise as an asset URL counts as external,
        // including other schemes.
        return !AssetsUtils.isAssetUrl(url);
    }

    /**
     * A custom web view client which supports handling asset files in expansion zip packages.
     */
    public class IntWebViewClient extends WebViewClient {

        /**
         * MimeTypeMap guesses from the file extension: "img/a.png" gives "image/png". A URL
         * without a known extension gives null.
         */
        private String getMimeType(final String url) {
            String type = null;
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            return type;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Timber.d("shouldInterceptRequest, url: %s", url);
            // Only asset URLs whose path is inside an expansion file are answered here. Everything
            // else, and any failure to open the stream, falls through to the default handling at
            // the end.
            if (AssetsUtils.isAssetUrl(url)) {
                final String assetPath = AssetsUtils.getAssetPathFromUrl(url);
                if (ExpansionUtils.isAssetInExpansionFile(assetPath)) {
                    try {
                        final InputStream inputStream = ExpansionUtils.getExpansionInputStream(assetPath);
                        // The encoding is left null, and the WebView takes over the opened stream
                        // to read the response body.
                        return new WebResourceResponse(getMimeType(assetPath), null, inputStream);
                    } catch (final IOException ignored) {
                    }
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Timber.d("shouldOverrideUrlLoading, url: %s", url);
            // allow activities to handle internal url loading
            if (getActivity() instanceof WebViewUrlListener) {
                if (((WebViewUrlListener) getActivity()).shouldInterceptUrlLoading(view, url)) {
                    return true;
                }
            }
            // determine if external urls should be viewed in an external browser
            if (isExternalUrl(url) && LucidPlayerConfig.webViewExternalUrlsSystemViewer()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            // getActivity() is null once the fragment is detached, and instanceof is then false,
            // so no callback is made.
            if (getActivity() instanceof WebViewPageListener) {
                ((WebViewPageListener) getActivity()).onPageLoadFinished(view, url);
            }
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            if (getActivity() instanceof WebViewPageListener) {
                ((WebViewPageListener) getActivity()).onPageLoadStarted(view, url, favicon);
            }
        }

    }

}
