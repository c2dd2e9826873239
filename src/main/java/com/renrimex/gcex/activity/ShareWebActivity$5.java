package com.renrimex.gcex.activity;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShareWebActivity$5 implements View.OnClickListener {
    public final ShareWebActivity activity;

    public ShareWebActivity$5(ShareWebActivity shareWebActivity) {
        this.activity = shareWebActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Used when "isShare" is false. It closes the activity whatever the web history holds.
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
