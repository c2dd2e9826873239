/*
 * Implements View.OnClickListener for dialog buttons, with onClick marked for Sensors Data click
 * instrumentation.
 */
package com.lc.baseui.widget.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 对话框按钮点击回调
 */
public class CommonDialogClickListener implements View.OnClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        throw null;
    }
}
