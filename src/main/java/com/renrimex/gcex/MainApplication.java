package com.renrimex.gcex;

import android.app.Application;

import com.lc.libwebview.manager.X5WebViewManager;
import com.tencent.smtt.sdk.QbSdk;

import util.GlobalContextProvider;

public class MainApplication extends Application {

    /**
     * The running application, set in onCreate before any screen starts.
     */
    public static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The update screen starts from this context.
        GlobalContextProvider.a = this;
        QbSdk.initX5Environment(this, new X5WebViewManager.X5InitCallback());
    }
}
