package com.renrimex.gcex.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.lc.baseui.tools.intent.ContentResolverUtil;
import com.renrimex.gcex.h5.service.MainActivityCallbackJsServiceImpl;
import com.renrimex.gcex.h5.service.MainJsInterfaceAndroidServiceImpl;

/**
 * Serves the page bridge and hands the photo and camera results back to the page.
 */
public abstract class MainJsInterfaceActivity extends WelcomActivity {

    public MainActivityCallbackJsServiceImpl callbackJsService;

    /**
     * The service that answers the page, bound to this screen's web view and bridge.
     */
    public MainActivityCallbackJsServiceImpl getCallbackJsService() {
        if (callbackJsService == null) {
            callbackJsService = new MainActivityCallbackJsServiceImpl(this, getWebView(), getJsInterface());
        }
        return callbackJsService;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1015 is the photo pick and 1010 the camera capture that the bridge starts.
        if (requestCode == 1015) {
            String path = data == null ? null : ContentResolverUtil.getDataColumn(this, data.getData(), null);
            getCallbackJsService().onPhotoBrowserResult(resultCode, path);
        } else if (requestCode == 1010) {
            getCallbackJsService().onCameraResult(resultCode);
        }
    }

    /**
     * The page bridge that the main screen serves.
     */
    public static class JsInterface extends MainJsInterfaceAndroidServiceImpl {
        public final MainJsInterfaceActivity hostActivity;

        public JsInterface(MainJsInterfaceActivity hostActivity, Activity context) {
            super(context);
            this.hostActivity = hostActivity;
        }
    }
}
