/*
 * Dialog with a cyclic wheel date picker that keeps the last chosen date in selectedDate. Layout
 * and view setup are supplied through getLayoutId and initViews. The confirm button only dismisses
 * the dialog, so callers read selectedDate afterwards.
 */
package com.lc.baseui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.lc.baseui.R;
import com.lc.baseui.widget.dialog.base.CustomerDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

/**
 * @desc 日期选择
 */
public class SimpleDatePickerDialog extends CustomerDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_simple_date_picker;
    }

    /**
     * Written by the picker listener each time the user picks a date, so it always holds the
     * latest choice, not a confirmed one.
     */
    public Date selectedDate;

    public interface onSelectcDate {
    }

    @Override
    public void initViews() {
        WheelDatePicker wheelDatePicker = findViewById(R.id.wheelpicker);
        // Cyclic wheels wrap from the last value back to the first instead of stopping at either
        // end.
        wheelDatePicker.setCyclic(true);
        wheelDatePicker.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(WheelDatePicker picker, Date date) {
                selectedDate = date;
            }
        });
        // Seeds the value from the picker's current date, so selectedDate is not null even if the
        // user never scrolls.
        selectedDate = wheelDatePicker.getCurrentDate();
        TextView cancel = findViewById(R.id.tv_cancel);
        // The dialog object itself is the listener here, so cancel clicks go to its own onClick.
        cancel.setOnClickListener(this);
        TextView sure = findViewById(R.id.tv_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only closes the dialog and passes selectedDate to no one; callers must read the
                // field themselves.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
