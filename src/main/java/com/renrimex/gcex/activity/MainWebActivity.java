package com.renrimex.gcex.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.renrimex.gcex.adapter.WelcomLoadImgFragAdapter;
import com.renrimex.gcex.bean.adapter.WelcomAdapterBean;
import com.renrimex.gcex.service.CheckVersionRunnable;
import com.renrimex.gcex.service.FetchWelcomRunnable;
import com.renrimex.gcex.service.WelcomImgService;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the splash, then the portal home page with its bridge. Pages that the bridge or
 * the link routing hand on open in ShareWebActivity.
 */
public class MainWebActivity extends MainJsInterfaceActivity {

    public WelcomImgService welcomImgService;

    @Override
    public void initMainContent(View contentView) {
        super.initMainContent(contentView);

        // The splash pager shows the saved welcome images, or the bundled one when there are none.
        welcomImgService = new WelcomImgService(this, viewPager);
        List<WelcomAdapterBean> beans = new ArrayList<>();
        String[] imgUrls = WelcomImgService.Companion.getImgUrls(this);
        if (imgUrls == null) {
            beans.add(new WelcomAdapterBean(null));
        } else {
            for (String imgUrl : imgUrls) {
                beans.add(new WelcomAdapterBean(imgUrl));
            }
        }
        welcomImgService.adapter = new WelcomLoadImgFragAdapter(getSupportFragmentManager(), beans);
        viewPager.setAdapter(welcomImgService.adapter);
        welcomImgService.getExecutor().execute(new FetchWelcomRunnable(welcomImgService));
        welcomImgService.getExecutor().execute(new CheckVersionRunnable(welcomImgService, getSigningSha1(this)));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_SHARE_WEB");
        intentFilter.addAction("BROADCAST_BACK_WEB");
        registerReceiver(shareWebReceiver, intentFilter);

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(shareWebReceiver);
        welcomImgService.getWorkerThread().quit();
        welcomImgService.getExecutor().shutdown();
        super.onDestroy();
    }

    /**
     * Opens ShareWebActivity with the extras the broadcast carries; only BROADCAST_SHARE_WEB opens
     * it with the share button.
     */
    public BroadcastReceiver shareWebReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            Intent shareIntent = new Intent(MainWebActivity.this, ShareWebActivity.class);
            shareIntent.putExtra("url", intent.getStringExtra("url"));
            shareIntent.putExtra("requestParam", intent.getStringExtra("requestParam"));
            shareIntent.putExtra("isShare", "BROADCAST_SHARE_WEB".equals(intent.getAction()));
            startActivity(shareIntent);
        }
    };

    /**
     * SHA-1 of the certificate that signed this app, as upper-case hex bytes joined by ':', or an
     * empty string when the package manager gives none.
     */
    public static String getSigningSha1(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder sha1 = new StringBuilder();
            for (byte b : digest) {
                if (sha1.length() > 0) {
                    sha1.append(':');
                }
                sha1.append(String.format("%02X", b));
            }
            return sha1.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
