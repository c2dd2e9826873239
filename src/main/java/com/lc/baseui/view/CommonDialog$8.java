package com.lc.baseui.view;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class CommonDialog$8 implements View.OnClickListener {
    public final Dialog dialog;
    public final CommonDialog.OnNoCallback noCallback;

    public CommonDialog$8(Dialog dialog, CommonDialog.OnNoCallback noCallback) {
        this.dialog = dialog;
        this.noCallback = noCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog closes before the callback runs. A null callback is allowed, so the button
        // then only closes the dialog.
        dialog.dismiss();
        if (noCallback != null) {
            noCallback.onNo();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
