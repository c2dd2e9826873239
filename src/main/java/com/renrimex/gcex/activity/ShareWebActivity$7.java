package com.renrimex.gcex.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lc.baseui.webview.bean.impl.req.ReqPlatformShareParam;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Receives the share image loaded by Glide and sends a web-page card. The failure callback is
 * empty, so a failed image load sends nothing.
 */
public class ShareWebActivity$7 extends SimpleTarget<Bitmap> {
    public final ShareWebActivity activity;
    public final ReqPlatformShareParam shareParam;
    public final int scene;

    public ShareWebActivity$7(ShareWebActivity shareWebActivity, ReqPlatformShareParam reqPlatformShareParam, int i) {
        this.activity = shareWebActivity;
        this.shareParam = reqPlatformShareParam;
        this.scene = i;
    }

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // 40x40 thumbnail regardless of aspect ratio. The loaded resource is not recycled here.
        Bitmap bmp = Bitmap.createScaledBitmap(resource, 40, 40, true);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = this.shareParam.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = this.shareParam.getShareTitle();
        msg.description = this.shareParam.getShareText();
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives "webpage" followed by the current millis.
        req.transaction = ShareWebActivity.buildTransactionFor(this.activity, "webpage");
        req.message = msg;
        req.scene = this.scene;
        // wxApi was set by the share button click that led here.
        this.activity.wxApi.sendReq(req);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
    }
}
