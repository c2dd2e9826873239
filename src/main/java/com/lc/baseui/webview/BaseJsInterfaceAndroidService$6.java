package com.lc.baseui.webview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lc.baseui.webview.bean.impl.req.ReqPlatformShareParam;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

// 分享图片加载完成后，以网页形式分享到微信
public class BaseJsInterfaceAndroidService$6 extends SimpleTarget {
    public final BaseJsInterfaceAndroidService service;
    public final ReqPlatformShareParam param;
    public final int shareScene;

    public BaseJsInterfaceAndroidService$6(final BaseJsInterfaceAndroidService service, final ReqPlatformShareParam param, final int shareScene) {
        this.service = service;
        this.param = param;
        this.shareScene = shareScene;
    }
    
    @Override
    public void onResourceReady(Object obj, final Transition transition) {
        final Bitmap thumb = Bitmap.createScaledBitmap((Bitmap)obj, 40, 40, true);
        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = this.param.getShareUrl();
        final WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = this.param.getShareTitle();
        mediaMessage.description = this.param.getShareText();
        mediaMessage.setThumbImage(thumb);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = BaseJsInterfaceAndroidService.buildTransactionId(this.service, "webpage");
        req.message = mediaMessage;
        req.scene = this.shareScene;
        this.service.wxApi.sendReq(req);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {}
}
