/*
 * Title-less screen that hosts an X5WebView inside a swipe-to-refresh container. initMainContent
 * makes a pull reload the page and schedules delayLoadWebView, whose runnable calls getWebView a
 * second later and fills the container with the result. getWebView builds the view once: it
 * registers the download-complete receiver, configures a start address, page listener and
 * getJsInterface object, extends the user agent, and installs clients for links, progress and
 * downloads. onDestroy unregisters the receiver only when the view exists, matching that
 * registration.
 */
package com.lc.baseui.activity.impl;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lc.baseui.R;
import com.lc.baseui.activity.base.TitleFragmentActivity;
import com.lc.baseui.webview.BaseJsInterfaceAndroidService;
import com.lc.libwebview.customer.X5WebView;
import com.lc.libwebview.listener.CustomerWebViewClientListener;
import com.lc.libwebview.manager.X5WebViewManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.umcrash.UMCrash;
import com.renrimex.gcex.activity.MainJsInterfaceActivity;

import java.util.HashMap;

public abstract class WebViewFragmentActivity extends TitleFragmentActivity {

    public SwipeRefreshLayout swipeRefresh;
    public FrameLayout webViewContainer;
    public FrameLayout helpContainer;
    public BaseJsInterfaceAndroidService jsInterface;
    public X5WebView webView;

    // 初始化
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_web_fragment;
    }

    @Override
    public void initMainContent(View contentView) {
        setTitleBarVisibility(View.GONE);

        helpContainer = contentView.findViewById(R.id.frag_help);
        webViewContainer = contentView.findViewById(R.id.frag_webview);
        swipeRefresh = contentView.findViewById(R.id.swipeLayout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The web view is only created a second after the start.
                if (webView != null) {
                    webView.reload();
                }
            }
        });

        delayLoadWebView();
    }

    // 延时 1 秒创建 WebView 并放入容器
    public void delayLoadWebView() {
        // new Handler() binds to the calling thread's looper, the main thread here, so the view is
        // created and added on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                X5WebView webView = getWebView();
                // Clearing the container first keeps a single view in it; getWebView returns the
                // same instance on any later call.
                webViewContainer.removeAllViews();
                webViewContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }, 1000L);
    }

    @Override
    public void onDestroy() {
        // The download receiver is registered together with the web view.
        if (webView != null) {
            // Unregistering a receiver that was never registered throws IllegalArgumentException.
            // Registration happens only in the branch of getWebView that sets webView, so the null
            // check pairs the two.
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    public BaseJsInterfaceAndroidService getJsInterface() {
        if (jsInterface == null) {
            synchronized (this) {
                if (jsInterface == null) {
                    // The cast requires the concrete activity to be a MainJsInterfaceActivity; any
                    // other subclass fails here with ClassCastException.
                    MainJsInterfaceActivity activity = (MainJsInterfaceActivity) this;
                    jsInterface = new MainJsInterfaceActivity.JsInterface(activity, activity);
                }
            }
        }
        return jsInterface;
    }

    public X5WebView getWebView() {
        if (webView == null) {
            synchronized (this) {
                if (webView == null) {
                    // Registered once, in the same branch that sets webView, which the check in
                    // onDestroy relies on.
                    registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    CustomerWebViewClientListener listener = webViewListener;
                    BaseJsInterfaceAndroidService service = getJsInterface();
                    X5WebView view = new X5WebView(this, null);
                    X5WebViewManager.configure(this, "https://portal.example/mshop/#/home", view, listener, service);
                    webView = view;

                    UMCrash.enableJavaScriptBridge(view);

                    // On Android 13 the agent string gains " xxApp_android/13" at
                    // its end.
                    final String cusUA = webView.getSettings().getUserAgentString() + " xxApp_android/" + Build.VERSION.RELEASE;
                    webView.getSettings().setUserAgentString(cusUA);

                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                            // Links are routed in order. An https link to this host is loaded
                            // again by the same view with a Referer header. The two app schemes go
                            // to ACTION_VIEW. https links to the start page's host load in place.
                            // Every other url, http ones included, is not loaded here but
                            // broadcast as BROADCAST_BACK_WEB with a url extra.
                            if (isHttpsHost(url, "wx.tenpay.com")) {
                                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                                extraHeaders.put("Referer", "http://test.example");
                                WebViewFragmentActivity.this.webView.loadUrl(url, extraHeaders);
                                return true;
                            }

                            if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }

                            if(isHttpsHost(url, "portal.example")) {
                                return false;
                            }

                            Intent intent = new Intent("BROADCAST_BACK_WEB");
                            intent.putExtra("url", url);
                            WebViewFragmentActivity.this.sendBroadcast(intent);
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView webView, String url) {
                            // This client replaces the one X5WebViewManager set, so the page
                            // listener is handed on here.
                            webViewListener.onPageFinished(webView, url);
                        }
                    });
                    webView.setWebChromeClient(new WebChromeClient(){
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            // Only an exact 100 counts, and it fires for every page that
                            // completes, including pull reloads.
                            if (newProgress == 100) {
                                dismissLoading();
                            }
                        }
                    });
                    webView.setDownloadListener(new DownloadListener(){
                        @Override
                        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                            // Downloads are never fetched by the view; the url goes to whichever
                            // app handles ACTION_VIEW, and a missing handler is only logged.
                            try {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
        return webView;
    }

    /**
     * Matches scheme and host case-insensitively and ignores port and path, so an https link to
     * the host in upper case with a port matches, while an http link or a subdomain of host does
     * not. A null url, or one without a scheme (getScheme gives null), returns false.
     */
    private static boolean isHttpsHost(String url, String host) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && host.equalsIgnoreCase(uri.getHost());
    }

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                Intent downloadsIntent = new Intent();
                downloadsIntent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                startActivity(downloadsIntent);
            }
        }
    };

    public CustomerWebViewClientListener webViewListener = new CustomerWebViewClientListener() {
        @Override
        public boolean shouldOverrideUrl(WebView webView, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Ends the pull spinner; a swipe made before the view exists starts no reload, so its
            // spinner runs until the first page finishes.
            swipeRefresh.setRefreshing(false);
        }
    };

}
