/*
 * Shows one document in a WebView, taking the header text and the page address from the "title"
 * and "url" extras of the starting intent. The back button only finishes the activity. WebView
 * settings match the consent screen except that no custom user agent is set, and links open inside
 * the same view.
 */
package com.renrimex.gcex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.efs.sdk.launch.LaunchManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.umeng.pagesdk.PageManger;
import com.renrimex.gcex.R;

/**
 * 协议
 */
public class PrivacyPolicyDetailsActivity extends AppCompatActivity {

    public WebView webView;
    public ImageView backButton;
    public TextView titleText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState);

        // 禁止横屏，允许竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 去除前横划条
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must follow requestWindowFeature, which fails once content has been added.
        setContentView(R.layout.activity_privacy_policy_details);

        webView = findViewById(R.id.webView);
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);

        // A missing "title" extra gives null, which TextView shows as empty text.
        titleText.setText(getIntent().getStringExtra("title"));

        // Same settings as the consent screen's WebView, but the default user agent is kept here.
        WebSettings webSettings = webView.getSettings();
        //支持DomStorage
        webSettings.setDomStorageEnabled(true);
        //屏蔽文件操作
        webSettings.setAllowFileAccess(false);
        //不启用缓存
        webSettings.setAppCacheEnabled(false);
        //不保持密码
        webSettings.setSavePassword(false);
        //不启用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //可允许和禁止分多屏显示
        webSettings.setSupportMultipleWindows(true);
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //实现 web 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //允许HTTPS页面加载HTTP图片等被动内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //告诉webview启用meta view达到网页自适应
        webSettings.setUseWideViewPort(true);
        //清缓存
        webView.clearCache(true);
        // Any link the document follows loads in place and is passed to JSHookAop.loadUrl;
        // returning true keeps the system from opening it in another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
                return true;
            }
        });
        // The address comes only from the caller; PrivacyPolicyActivity.JavaAndJs supplies one of
        // two fixed pages.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);

        // Back simply finishes, returning to whichever screen started this one.
        backButton.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    /**
     * Lifecycle overrides wrap the superclass call in begin and end page traces, as on the consent
     * screen.
     */
    @Override
    public void onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause();
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume();
        PageManger.onTracePageEnd(this, "onResume", true);
        // The launch trace here passes false, while the others in this class pass true.
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart();
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    @Override
    public void onStop() {
        // onStop records only a launch trace, with no page begin or end pair.
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

}
