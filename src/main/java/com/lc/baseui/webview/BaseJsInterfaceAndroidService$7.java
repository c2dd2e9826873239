package com.lc.baseui.webview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

// 分享图片加载完成后，压缩并以图片形式分享到微信
public class BaseJsInterfaceAndroidService$7 extends SimpleTarget {
    public final BaseJsInterfaceAndroidService service;
    public final int shareScene;

    public BaseJsInterfaceAndroidService$7(final BaseJsInterfaceAndroidService service, final int shareScene) {
        this.service = service;
        this.shareScene = shareScene;
    }
    
    @Override
    public void onResourceReady(final Object o, final Transition transition) {
        final Bitmap bitmap = (Bitmap)o;
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // 图片大于1000KB时降低质量重新压缩
        int quality = 90;
        while (byteArrayOutputStream.toByteArray().length / 1024 > 1000 && quality >= 0) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            quality -= 10;
        }
        final Bitmap compressed = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, null);
        final WXImageObject imageObject = new WXImageObject(compressed);
        final WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        mediaMessage.setThumbImage(Bitmap.createScaledBitmap(bitmap, 40, 40, true));
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = BaseJsInterfaceAndroidService.buildTransactionId(this.service, "imgshareappdata");
        req.message = mediaMessage;
        req.scene = this.shareScene;
        this.service.wxApi.sendReq(req);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {}
}
