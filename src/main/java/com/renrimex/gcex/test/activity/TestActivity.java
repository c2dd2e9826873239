/*
 * Test screen that shows the test_fragment_one layout and reports its lifecycle to two tracing
 * tools. LaunchManager.onTracePage marks create, start, restart, stop and resume.
 * PageManger.onTracePageBegin and onTracePageEnd bracket the super calls of create, start, resume
 * and pause, so each span covers the framework's own work.
 */
package com.renrimex.gcex.test.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.efs.sdk.launch.LaunchManager;
import com.lc.baseui.tools.data.SPUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.umeng.pagesdk.PageManger;
import com.renrimex.gcex.R;

public class TestActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_fragment_one);

        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each intent delivered to the running activity is handed to PushAutoTrackHelper after the
        // super call.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    public void onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume();
        PageManger.onTracePageEnd(this, "onResume", true);
        // Resume is the only LaunchManager call with false as its third argument, and it comes
        // after the page span ends.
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
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }


    //示例代码---保存一个键值
    public void onAction(View view) {
        // Writes the fixed pair key-1 / value-1 through SPUtils with null as the last argument; a
        // public method taking a View is the form an XML onClick handler uses.
        SPUtils.putValue(this, "key-1", "value-1", null);
    }


}
