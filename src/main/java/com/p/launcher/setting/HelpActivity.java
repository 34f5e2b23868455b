/*
 * Shows one of four bundled HTML asset pages in a WebView. The page is picked by the int extra
 * "switch_webview_select", which for three of the codes also sets the title. A WebViewClient shows
 * a spinner dialog while a page loads and hides it when the page finishes or fails. On a failure
 * while the cache mode is still the default, it switches to cache-else-network and reloads once.
 * The back key walks WebView history before leaving the activity.
 */
package com.p.launcher.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrovan.plauncher.R;

public class HelpActivity extends BaseCompatToolbarActivity {
    /**
     * Set in onCreate and cleared in onDestroy after the WebView is destroyed.
     */
    WebView mWebView = null;
    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout-ID overload of the base class adds the toolbar, and it must run before
        // findViewById.
        setContentView(R.layout.help_view);

        mWebView = findViewById(R.id.webview);
        mWebView.setVisibility(View.VISIBLE);
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(mWebViewClient);

        Intent intent = getIntent();
        // With no extra the code is 201, which shows the help page and keeps the activity's own
        // title.
        int DoMenu = intent.getIntExtra("switch_webview_select", 201);
        String targetStirng = null;
        switch (DoMenu) {
            case 202:
                this.setTitle(R.string.about);
                targetStirng = "file:///android_asset/about.html";
                break;
            case 201:
                targetStirng = "file:///android_asset/help.html";
                break;
            case 205:
                this.setTitle(R.string.pref_privacy_policy);
                targetStirng = "file:///android_asset/privacy.html";
                break;
            case 206:
                this.setTitle(R.string.pref_terms_of_service);
                targetStirng = "file:///android_asset/terms.html";
                break;
        }
        mWebView.loadUrl(targetStirng);
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a window
        // that is going away.
        hideProgressDialog(this);
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The spinner only appears while the cache mode is still LOAD_DEFAULT, so loads after
            // an error switched the mode show no spinner.
            if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
                showProgressDialog(HelpActivity.this);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgressDialog(HelpActivity.this);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // The retry happens at most once: after the mode change this branch is skipped, so
            // repeated errors do not reload in a loop.
            if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
                view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                view.loadUrl(failingUrl);
            }
            hideProgressDialog(HelpActivity.this);
        }

    };

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through WebView history first, and only uses the default handling when there
        // is no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void showProgressDialog(HelpActivity activity) {
        if (activity.mProgressDialog == null) {
            activity.mProgressDialog = new ProgressDialog(activity);
            activity.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.mProgressDialog.setMessage("loading…");
            activity.mProgressDialog.setCancelable(true);
        }
        // show is called on every page start, even when the dialog is already showing.
        activity.mProgressDialog.show();
    }

    public static void hideProgressDialog(HelpActivity activity) {
        // Does nothing when no dialog exists yet or it is not showing, so both onPageFinished and
        // onDestroy can call it at any time.
        if (activity.mProgressDialog != null && activity.mProgressDialog.isShowing())
            activity.mProgressDialog.dismiss();
    }
}
