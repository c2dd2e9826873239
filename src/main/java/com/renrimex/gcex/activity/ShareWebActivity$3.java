package com.renrimex.gcex.activity;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShareWebActivity$3 implements View.OnClickListener {
    public final ShareWebActivity activity;

    public ShareWebActivity$3(ShareWebActivity shareWebActivity) {
        this.activity = shareWebActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Same branch as onBackPressed, except the fallback finishes directly instead of calling
        // super.
        if (this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        } else {
            this.activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
