package com.renrimex.gcex.activity;

import android.view.View;

import com.lc.baseui.view.CommonDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareWebActivity$4 implements View.OnClickListener {
    public final ShareWebActivity activity;

    public ShareWebActivity$4(ShareWebActivity shareWebActivity) {
        this.activity = shareWebActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        //分享
        if (this.activity.shareParam != null) {
            // The API handle is created on each click and stored on the activity, where share()
            // and ShareWebActivity$7 read it. Sharing therefore only works after this click.
            activity.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
            CommonDialog.createShareDialog(activity, new CommonDialog.ShareCallback() {
                @Override
                public void onWechatCircleClick() {
                    // Timeline scene here, chat session scene below; both use the same parameters.
                    ShareWebActivity.share(activity, SendMessageToWX.Req.WXSceneTimeline, activity.shareParam);
                }

                @Override
                public void onWechatClick() {
                    ShareWebActivity.share(activity, SendMessageToWX.Req.WXSceneSession, activity.shareParam);
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
