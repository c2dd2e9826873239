package com.renrimex.gcex.activity;

import android.app.Activity;

import com.renrimex.gcex.h5.service.MainJsInterfaceAndroidServiceImpl;

/**
 * The page bridge that the main screen serves.
 */
public class MainJsInterfaceActivity$1 extends MainJsInterfaceAndroidServiceImpl {
    public final MainJsInterfaceActivity this$0;

    public MainJsInterfaceActivity$1(MainJsInterfaceActivity this$0, Activity context) {
        super(context);
        this.this$0 = this$0;
    }
}
