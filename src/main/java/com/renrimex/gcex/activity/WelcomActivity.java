/*
 * Runs a web view screen that first covers the web view with a splash layout and a 3-second
 * countdown, then reveals the web view behind a loading dialog. delayLoadWebView sets up the
 * splash, registers a receiver for the refresh broadcast and starts watching the media store for
 * screenshots. Each screenshot is sent to the page through callJavascript. onDestroy undoes both
 * registrations, so it relies on delayLoadWebView having run first. onPause and onResume together
 * reload the page when the app returns after more than a minute away.
 */
package com.renrimex.gcex.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.lc.baseui.activity.impl.WebViewFragmentActivity;
import com.lc.baseui.webview.BaseAndroidCallbackJsService;
import com.lc.baseui.widget.button.TimeButton;
import com.lc.baseui.widget.progress.GifShowDialog;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.smtt.sdk.ValueCallback;
import com.renrimex.gcex.MainApplication;
import com.renrimex.gcex.R;
import com.renrimex.gcex.utils.ScreenShotListenManager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Date;
import java.util.List;

public abstract class WelcomActivity extends WebViewFragmentActivity {
    public ViewPager viewPager;
    public CirclePageIndicator pageIndicator;
    public TimeButton timeButton;
    public InternalReceiver refreshReceiver;
    public ScreenShotListenManager screenShotManager;
    /**
     * Cleared by onPause only while the app's process is in the foreground, and set back by the
     * next onResume; while it is false, lastPauseTime holds when that pause happened.
     */
    public boolean shouldCheckRefresh = true;
    public Date lastPauseTime;

    @Override
    public void delayLoadWebView() {
        super.delayLoadWebView();
        // The web view and its pull-to-refresh layout stay hidden until enterApp shows them again.
        webViewContainer.setVisibility(View.INVISIBLE);
        swipeRefresh.setVisibility(View.GONE);
        helpContainer.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_welcom_start, null);
        helpContainer.removeAllViews();
        helpContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager = view.findViewById(R.id.pager);
        pageIndicator = view.findViewById(R.id.indicator);
        pageIndicator.setVisibility(View.GONE);
        timeButton = view.findViewById(R.id.btn_time);
        timeButton.setOnActionListener(new TimeButton.ActionListener() {
            @Override
            public void onFinish() {
                enterApp(WelcomActivity.this);
            }
        });
        // The countdown's finish and its cancel both lead to enterApp, so skipping the countdown
        // and waiting it out end the same way.
        timeButton.startCountdown(3, new TimeButton.TimeCallback() {
            @Override
            public void onCancel() {
                enterApp(WelcomActivity.this);
            }
        });

        String[] listened = {"BROADCAST_REFRESH"};
        IntentFilter intentFilter = new IntentFilter();
        for (String listen : listened) {
            intentFilter.addAction(listen);
        }
        // The receiver object is made once and reused if this method runs again.
        if (refreshReceiver == null) {
            refreshReceiver = new InternalReceiver();
        }
        registerReceiver(refreshReceiver, intentFilter);

        ScreenShotListenManager.resetStatics();
        screenShotManager = new ScreenShotListenManager(this);
        ScreenShotListenManager.resetStatics();
        screenShotManager.screenShotPaths.clear();
        screenShotManager.lastShotTime = System.currentTimeMillis();
        screenShotManager.contentResolver = MainApplication.instance.getContentResolver();
        // Observers for the internal and external image stores post to the manager's handler;
        // registering with notifyForDescendants set to true also reports changes to individual
        // image rows under each URI.
        screenShotManager.internalObserver = screenShotManager.new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                screenShotManager.handler);
        screenShotManager.externalObserver = screenShotManager.new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                screenShotManager.handler);
        screenShotManager.contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true,
                screenShotManager.internalObserver);
        screenShotManager.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                screenShotManager.externalObserver);
        // The listener turns each detected screenshot into a call to the page's
        // onAndroidAppScreenshotEvent function.
        screenShotManager.setListener(new WelcomActivityScreenShotListener(this));
    }

    @Override
    public void onDestroy() {
        // Both teardown calls use objects created in delayLoadWebView.
        screenShotManager.stopListen();
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The process counts as foreground when a running process named after the package reports
        // IMPORTANCE_FOREGROUND. A null process list leaves isForeground false, so no pause time
        // is recorded.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        boolean isForeground = false;
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isForeground = true;
                    break;
                }
            }
        }
        if (isForeground) {
            shouldCheckRefresh = false;
            lastPauseTime = new Date();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (!shouldCheckRefresh) {
            shouldCheckRefresh = true;
            if (lastPauseTime != null) {
                Date now = new Date();
                // Integer division drops the milliseconds: a gap of 60,999 ms gives 60 seconds and
                // no reload, while 61,000 ms gives 61 and reloads the page.
                int seconds = (int) ((now.getTime() - lastPauseTime.getTime()) / 1000);
                if (seconds > 60 && getWebView() != null) {
                    getWebView().reload();
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 123, the storage-write request, is handled; results for any other code
        // are ignored.
        switch (requestCode) {
            case 123:
                // If the first result is a denial the system would still ask about, storage write is
                // requested again. A grant, a denial for good, or empty results from a cancelled
                // request install the screenshot listener.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);

                } else {
                    screenShotManager.setListener(new WelcomActivityScreenShotListener(this));
                }
                break;
        }
    }

    /**
     * Reloads the web view for the BROADCAST_REFRESH action only; a null intent is ignored.
     */
    public void onRefreshBroadcast(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if ("BROADCAST_REFRESH".equals(intent.getAction())) {
            getWebView().reload();
        }
    }

    public class InternalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The tracking helper sees every broadcast; only intents carrying an action are
            // forwarded to onRefreshBroadcast.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null && intent.getAction() != null) {
                onRefreshBroadcast(context, intent);
            }
        }
    }

    /**
     * Static so that both countdown callbacks can call it with the activity passed in. It swaps
     * the splash for the web view, then shows the loading dialog for five seconds.
     */
    public static void enterApp(WelcomActivity activity) {
        activity.helpContainer.setVisibility(View.GONE);// 设备引导页
        activity.webViewContainer.setVisibility(View.VISIBLE);//展示webview
        // The web view's container sits inside the pull-to-refresh layout hidden for the splash.
        activity.swipeRefresh.setVisibility(View.VISIBLE);
        activity.getWebView().getX5WebViewExtension();
        // Any dialog already showing is dismissed first, and an existing dialog object is reused
        // rather than created again.
        activity.dismissLoadingDialog();
        if (activity.loadingDialog == null) {
            activity.loadingDialog = GifShowDialog.createGifDialog(activity);
        }
        activity.loadingDialog.show();
        // The delayed dismissal fires 5,000 ms later whether or not the page has finished loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoadingDialog();
            }
        }, 5 * 1000);

    }

    /**
     * An empty method name makes this a no-op. With param {"a":1} and name f, the script is
     * javascript:f({"a":1}); an empty param gives javascript:f(). The param is inserted as-is, so
     * it must already be valid JavaScript. The returned value is cast to String and passed to the
     * listener when one is given.
     */
    public void callJavascript(final String param, String methondName, final BaseAndroidCallbackJsService.ResultJsReturnListener listener) {
        if (TextUtils.isEmpty(methondName)) {
            return;
        }
        String js = TextUtils.isEmpty(param) ? "javascript:" + methondName + "()" :
                "javascript:" + methondName + "(" + param + ")";
        getWebView().evaluateJavascript(js, new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                String result = (String) value;
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
    }
}
