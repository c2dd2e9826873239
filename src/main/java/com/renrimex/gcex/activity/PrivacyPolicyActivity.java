/*
 * Shows a consent page in a WebView and routes the user onward based on a stored "isAgree" flag.
 * onCreate wires four buttons: two agree buttons store the flag and open MainWebActivity with the
 * current messageBean, the exit button finishes the activity and ends the process, and the tourist
 * button opens TouristModeActivity without storing anything. A VIEW intent with data fills
 * messageBean from the URI query before the flag check. A user who already agreed is therefore
 * sent straight to MainWebActivity carrying that link data. Page script calls back through
 * JavaAndJs to open the agreement or privacy detail pages.
 */
package com.renrimex.gcex.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.efs.sdk.launch.LaunchManager;
import com.lc.baseui.bean.var.MessageBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.umeng.pagesdk.PageManger;
import com.renrimex.gcex.R;
import com.renrimex.gcex.utils.PreferencesHelper;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public WebView webView;
    public TextView agreeText;
    public TextView exitText;
    public TextView touristText;
    public TextView agreeAltText;
    /**
     * Built only from a VIEW deep link in onCreate and otherwise stays null; the "bean" extra sent
     * to MainWebActivity carries whatever it holds at that moment.
     */
    public MessageBean messageBean;
    public PreferencesHelper preferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState);

        // 禁止横屏，允许竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 去除前横划条
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Comes after requestWindowFeature, because the framework rejects window feature requests
        // once content has been set.
        setContentView(R.layout.activity_privacy_policy);

        // This instance writes the isAgree flag; the startup check reads it through the static
        // PreferencesHelper.getBoolean.
        preferences=new PreferencesHelper(this);

        webView = findViewById(R.id.webView);
        agreeText = findViewById(R.id.tv_yes);
        exitText = findViewById(R.id.tv_no);
        touristText = findViewById(R.id.tv_bk);
        agreeAltText = findViewById(R.id.tv_kd);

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
        //自定义UserAgent
        webSettings.setUserAgentString("xxApp_android/");
        //允许HTTPS页面加载HTTP图片等被动内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //告诉webview启用meta view达到网页自适应
        webSettings.setUseWideViewPort(true);
        //清缓存
        webView.clearCache(true);
        // Links the page follows are loaded into this same WebView and also passed to
        // JSHookAop.loadUrl; returning true stops the system from handling the URL itself.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
            return true;
            }
        });
        webView.loadUrl("https://web.example/zc-oss/mshop/html/dialog.html");
        JSHookAop.loadUrl(webView, "https://web.example/zc-oss/mshop/html/dialog.html");
        // Exposes JavaAndJs to page script under the name "jsOpenAndroidSystem"; only its
        // @JavascriptInterface methods can be called from the page.
        webView.addJavascriptInterface(new JavaAndJs(),"jsOpenAndroidSystem");

        // Agreeing stores isAgree=true so later launches skip this screen through the check at the
        // end of onCreate, then replaces this activity with MainWebActivity.
        agreeText.setOnClickListener(view -> {

            preferences.saveBoolean("isAgree",true);

            Intent intent=new Intent(PrivacyPolicyActivity.this,MainWebActivity.class);

            intent.putExtra("bean",messageBean);

            startActivity(intent);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Declining finishes the activity and then ends the whole process.
        exitText.setOnClickListener(view -> {
            finish();
            System.exit(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Second agree button with the same effect as agreeText: it stores the flag and opens
        // MainWebActivity with messageBean.
        agreeAltText.setOnClickListener(view -> {

                preferences.saveBoolean("isAgree",true);

                Intent intent=new Intent(PrivacyPolicyActivity.this,MainWebActivity.class);

                intent.putExtra("bean",messageBean);

                startActivity(intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Tourist mode neither stores isAgree nor finishes this activity, so the consent page
        // stays on the back stack and is shown again on the next launch.
        touristText.setOnClickListener(view -> {
            Intent intent = new Intent(PrivacyPolicyActivity.this, TouristModeActivity.class);

            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Runs after the listeners are set and before the agree check, so the automatic redirect
        // and later button taps all send the parsed bean. Example: a link with the query
        // toPath=a&from=b gives toPath "a", from "b", null secondarySource and uuid, and other set
        // to the raw query "toPath=a&from=b".
        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && uri != null) {
            String toPath = uri.getQueryParameter("toPath");
            String from = uri.getQueryParameter("from");
            String secondarySource = uri.getQueryParameter("secondarySource");
            String uuid = uri.getQueryParameter("uuid");
            String other = uri.getQuery();
            messageBean = new MessageBean(toPath, from, secondarySource, uuid, other);
        }

        // Users who agreed earlier go straight to MainWebActivity; the WebView and listeners above
        // are still set up because this check comes last.
        if(PreferencesHelper.getBoolean("isAgree",false)) {
            Intent intentOne=new Intent(getApplicationContext(),MainWebActivity.class);
            intentOne.putExtra("bean",messageBean);
            startActivity(intentOne);
            finish();
        }
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    /**
     * Each lifecycle override brackets its superclass call with begin and end page traces named
     * after the callback; onRestart and onStop record only a launch trace.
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
        // The launch trace here passes false, while the other launch traces in this class pass
        // true.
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
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    /**
     * Non-static inner class, so its methods can call the activity's startActivity and
     * getApplicationContext. Both methods open PrivacyPolicyDetailsActivity with "title" and "url"
     * extras, which that screen shows in its header and WebView. The WebView calls these methods
     * on a background thread, not the main thread.
     */
    public class JavaAndJs {

        @JavascriptInterface
        public void ViewProtocol() {
            Intent intent=new Intent(getApplicationContext(),PrivacyPolicyDetailsActivity.class);
            intent.putExtra("title","用户协议");
            intent.putExtra("url","https://web.example/zc-oss/mshop/html/userAgreement.html");
            startActivity(intent);
        }

        @JavascriptInterface
        public void ViewingPrivacy() {
            Intent intent=new Intent(getApplicationContext(),PrivacyPolicyDetailsActivity.class);
            intent.putExtra("title","隐私政策");
            intent.putExtra("url","https://web.example/zc-oss/mshop/html/privacyTerms.html");
            startActivity(intent);
        }
    }
}
