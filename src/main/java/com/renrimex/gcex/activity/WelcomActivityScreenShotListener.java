/*
 * Handles a detected screenshot by copying the image to a new app image path and sending the
 * outcome to the page in the owning WelcomActivity. The result object is built on the calling
 * thread. It is then turned into JSON and passed to the page's onAndroidAppScreenshotEvent
 * function on the UI thread.
 */
package com.renrimex.gcex.activity;

import com.google.gson.Gson;
import com.lc.baseui.constants.CommonMethodConstants;
import com.lc.baseui.tools.Base64Convert;
import com.lc.baseui.tools.FileUtil;
import com.lc.baseui.tools.data.ExternalPathUtil;
import com.lc.baseui.webview.bean.BaseAndroidCallbackJsObjectParam;
import com.lc.baseui.webview.bean.impl.resp.RespJsBrowserPhotoBean;
import com.lc.baseui.webview.constants.CommonJsResponseCode;
import com.renrimex.gcex.utils.ScreenShotListenManager;

public class WelcomActivityScreenShotListener implements ScreenShotListenManager.OnScreenShotListener {

    @Override
    public void onScreenShot(final String imgPath) {
        final RespJsBrowserPhotoBean photoBean = new RespJsBrowserPhotoBean();
        String dFilePath = CommonMethodConstants.createImagePath(activity.getApplicationContext());
        final BaseAndroidCallbackJsObjectParam result;
        // 源文件
        boolean success = FileUtil.copyFile(imgPath, dFilePath);
        if (success) {
            photoBean.setFilePath(dFilePath);
            photoBean.setBase64Datas(Base64Convert.encodeFileToBase64(dFilePath));
            result = BaseAndroidCallbackJsObjectParam.createSuccess(photoBean);
        } else {
            result = BaseAndroidCallbackJsObjectParam.createError(CommonJsResponseCode.BrowserPhotoCode.PHOTO_BROWSER_COPY_ERROR.getCode(), CommonJsResponseCode.BrowserPhotoCode.PHOTO_BROWSER_COPY_ERROR.getMsg());
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                String jsonString = gson.toJson(result);
                // Every occurrence of the external base path followed by a slash is removed from
                // the JSON, so file paths reach the page relative to that base.
                activity.callJavascript(jsonString.replace(ExternalPathUtil.getBasePath() + "/", ""), "onAndroidAppScreenshotEvent", null);
            }
        });
    }

    public final WelcomActivity activity;

    public WelcomActivityScreenShotListener(WelcomActivity activity1) {
        activity = activity1;
    }
}
