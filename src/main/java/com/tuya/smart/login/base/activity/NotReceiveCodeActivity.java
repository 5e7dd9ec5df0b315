/*
 * Shows the web page named by the "url" intent extra in a web view and keeps the page on hosts
 * that UrlHostUtils.isAllowedHost accepts. The same host check is made in three places: before the
 * first load, on each top-level navigation, and on each sub-resource request. onCreate installs
 * the web view clients before reading the extra and loading, so even the first page goes through
 * the filters. The load sends an Accept-Language header taken from TyCommonUtil.getLang.
 */
package com.tuya.smart.login.base.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.jsbridge.view.TuyaWebview;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.LoginResources;
import unnamed.UrlHostUtils;

public class NotReceiveCodeActivity extends BaseActivity {
    private Context context;
    private TuyaWebview webView;
    private String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LoginResources.layout.login_activity_not_receive);
        context = this;
        // Must run before loadUrl, which uses the webView field and relies on the clients being
        // installed.
        initWebView();
        initToolbar();
        setToolbarTitle();
        readUrlExtra();
        loadUrl();
        initHomeUp();
    }

    private void setToolbarTitle() {
        setTitle(context.getResources().getString(LoginResources.string.ty_not_receive));
    }

    private void initHomeUp() {
        setDisplayHomeAsUpEnabled();
    }

    private void readUrlExtra() {
        // Null when the extra is absent; loadUrl then loads nothing and the page stays blank.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    private void initWebView() {
        webView = findViewById(LoginResources.id.tuya_browser);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For a URL with no authority the host is null, and it is passed to the host check
                // unchanged.
                String host = Uri.parse(url).getHost();
                if (!UrlHostUtils.isAllowedHost(host)) {
                    // Returning true cancels the navigation, so the current page stays shown.
                    return true;
                }
                // The default returns false, so the web view loads an allowed URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String requestUrl = request.getUrl().toString();
                try {
                    URL url = new URL(requestUrl);
                    if (!UrlHostUtils.isAllowedHost(url.getHost())) {
                        // An empty response blocks the load; null would let the web view load it.
                        return new WebResourceResponse("text/plain", "utf-8", null);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A URL without a readable host is blocked the same way.
                    return new WebResourceResponse("text/plain", "utf-8", null);
                }
                // The default returns null, so an allowed request goes to the network as usual.
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    public void loadUrl() {
        // An initial URL on a host that is not allowed is never loaded.
        if (url != null && UrlHostUtils.isAllowedHost(Uri.parse(url).getHost())) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept-Language", TyCommonUtil.getLang(this));
            webView.loadUrl(url, headers);
        }
    }
}
