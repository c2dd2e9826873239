package com.lc.baseui.view;

import android.app.Dialog;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class CommonDialog$7 implements View.OnClickListener {
    public final Dialog dialog;
    public final CommonDialog.OnYesCallback yesCallback;

    public CommonDialog$7(Dialog dialog, CommonDialog.OnYesCallback yesCallback) {
        this.dialog = dialog;
        this.yesCallback = yesCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog closes before the callback runs. A null callback is allowed, so the button
        // then only closes the dialog.
        dialog.dismiss();
        if (yesCallback != null) {
            yesCallback.onYes();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
