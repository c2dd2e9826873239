/*
 * Exposes Android actions to JavaScript running in a WebView. Each bridge method first passes a
 * shared one-second throttle. It then does one of four things: broadcasts an intent inside this
 * app carrying the raw request string, opens a system screen, asks for a permission before
 * launching the image picker or camera, or builds a WeChat SDK request. Picker and camera calls
 * leave the parsed callback name, request type and photo path in public fields, overwriting
 * earlier values. Sharing loads the image through Glide, and the nested targets send the WeChat
 * request from their load callback using whichever wxApi the service holds at that moment.
 */
package com.lc.baseui.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.TextHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lc.baseui.constants.CommonMethodConstants;
import com.lc.baseui.constants.FileConstants;
import com.lc.baseui.module.PermissionTipManager;
import com.lc.baseui.tools.intent.IntentCommonUtil;
import com.lc.baseui.view.CommonDialog;
import com.lc.baseui.webview.bean.BaseReqJsTransAndroidObjectParam;
import com.lc.baseui.webview.bean.M_Order;
import com.lc.baseui.webview.bean.impl.req.ReqPlatformShareParam;
import com.lc.baseui.webview.bean.impl.req.ReqWxParam;
import com.lc.libwebview.listener.JsOpenAndroidSystemListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * 基础js接口类，不继承BasePresenter<V>
 */
public class BaseJsInterfaceAndroidService implements JsOpenAndroidSystemListener, FileConstants {

    /**
     * Time in epoch milliseconds of the last accepted bridge call. All throttled methods share
     * this one value, so two calls less than a second apart drop the second, even when they go to
     * different methods.
     */
    public long lastClickTime = 0;

    /**
     * Host activity used as context for intents, permissions, Glide, toasts and dialogs; it is set
     * once in the constructor.
     */
    public Activity activity;
    //拍照时保存的图片路径
    public String imagePath;
    //js传过来的参数类型
    public String paramType;
    /**
     * Callback name from the last picker or camera request that got past its permission callback.
     * It is null when that request's JSON failed to parse, and sharing also resets it to null.
     */
    public String callbackMethod;
    /**
     * WeChat API handle, replaced by each method that creates one. The share targets read it only
     * when their image arrives, so it has to be set before sendShareMessage starts a load.
     */
    public IWXAPI wxApi;

    /**
     *构造函数
     * @param activity
     */
    public BaseJsInterfaceAndroidService(Activity activity){
        this.activity=activity;
    }

    /**
     * Parses JSON into the given class with a fresh Gson. Any parse exception is printed and
     * turned into null, and every caller in this class treats null as bad input and skips or
     * clears its work.
     */
    public  <T> T parseJson(Class<T> clazz, String jsonValue){
        try {
            return new Gson().fromJson(jsonValue,clazz);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Accepts a call only if at least 1000 ms have passed since the last accepted one, and records
     * the time only on acceptance. Example: after a call accepted at 5000 ms, a call at 5800 is
     * rejected without moving the mark, so a call at 6000 is accepted.
     */
    public  boolean isClickAllowed(){
        if(System.currentTimeMillis()-lastClickTime < 1000){
            return false;
        }
        lastClickTime=System.currentTimeMillis();
        return true;
    }

    /**
     * Forwards the raw request string under the userID extra; nothing is parsed here.
     */
    @Override
    @JavascriptInterface
    public void getUserID(String requestParam){
        if (!isClickAllowed()) {
            return;
        }
        // 初始化意图对象
        Intent intent = new Intent("BROADCAST_USER_ID");
        // Limiting the broadcast to this app's package keeps it away from receivers in other apps;
        // every broadcast below uses the same restriction.
        intent.setPackage(activity.getPackageName());
        // 传递数据
        intent.putExtra("userID",requestParam);
        // 发送广播
        activity.sendBroadcast(intent);
    }

    @Override
    @JavascriptInterface
    public void intentAgreeLocation(String requestParam) {
        if (!isClickAllowed()) {
            return;
        }
        // 初始化意图对象
        Intent intent = new Intent("BROADCAST_LOCATION");
        // Same local broadcast pattern; the raw request string goes out unparsed under
        // requestParam.
        intent.setPackage(activity.getPackageName());
        // 传递数据
        intent.putExtra("requestParam",requestParam);
        // 发送广播
        activity.sendBroadcast(intent);
    }

    @Override
    @JavascriptInterface
    public void intentAgreeStateApp(String requestParam) {
        if (!isClickAllowed()) {
            return;
        }
        // 初始化意图对象
        Intent intent = new Intent("BROADCAST_LIMITS");
        intent.setPackage(activity.getPackageName());
        // 传递数据
        intent.putExtra("requestParam",requestParam);
        // 发送广播
        activity.sendBroadcast(intent);
    }

    @Override
    @JavascriptInterface
    public void intentAgreeStorage(String requestParam) {
        if (!isClickAllowed()) {
            return;
        }
        // 初始化意图对象
        Intent intent = new Intent("BROADCAST_STORAGE");
        // Unlike the other broadcasts, no extra is attached here, so the request parameter is
        // dropped.
        intent.setPackage(activity.getPackageName());
        // 发送广播
        activity.sendBroadcast(intent);
    }

    @Override
    @JavascriptInterface
    public void intentBrowserPhotoAlbum(String requestJson) {
        if (!isClickAllowed()) {
            return;
        }
        // The tip is shown depending on the static check's result before the request starts. Both
        // callbacks below dismiss it, so it stays only while the request is pending.
        if(!XXPermissions.a(activity,Permission.Group.STORAGE)){
            PermissionTipManager.getInstance().showTip(activity,0);
        }
        XXPermissions permissionRequest = new XXPermissions(activity);
        permissionRequest.a(Permission.Group.STORAGE);
        permissionRequest.a(new OnPermissionCallback() {
                    @Override
                    public void a(@NonNull List<String> permissions, boolean all) {
                        PermissionTipManager.getInstance().dismissTip(activity);
                        if (all) {
                            // JSON is parsed only inside the all branch, so a bad request still
                            // opens the picker, just with callbackMethod cleared to null.
                            BaseReqJsTransAndroidObjectParam request = parseJson(BaseReqJsTransAndroidObjectParam.class,requestJson);
                            if (request != null) {
                                callbackMethod = request.getCallbackMethod();
                            } else {
                                callbackMethod = null;
                            }
                            IntentCommonUtil.pickImage(activity);
                        } else {
                            Toast.makeText(activity, "获取部分权限成功，但部分权限未正常授予", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void b(@NonNull List<String> permissions, boolean never) {
                        PermissionTipManager.getInstance().dismissTip(activity);
                        // The never flag only chooses which of the two toasts is shown; nothing
                        // else differs between the branches.
                        if (never) {
                            Toast.makeText(activity, "被永久拒绝授权，请手动授予相关权限", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @JavascriptInterface
    public void intentStartCamera(String requestJson) {
        if (!isClickAllowed()) {
            return;
        }
        if(!XXPermissions.a(activity, Permission.CAMERA)){
            PermissionTipManager.getInstance().showTip(activity,1);
        }
        XXPermissions permissionRequest = new XXPermissions(activity);
        permissionRequest.a(Permission.CAMERA);//权限申请
        permissionRequest.a(new OnPermissionCallback() {
                    @Override
                    public void a(@NonNull List<String> permissions, boolean all) {
                        PermissionTipManager.getInstance().dismissTip(activity);
                        if (all) {
                            BaseReqJsTransAndroidObjectParam request = parseJson(BaseReqJsTransAndroidObjectParam.class,requestJson);
                            // A new image path is generated on each accepted call. It is stored in
                            // imagePath before the camera starts, so the path handed to
                            // captureImage stays readable on the instance after this method
                            // returns.
                            imagePath = CommonMethodConstants.createImagePath(activity);
                            if (request != null) {
                                callbackMethod = request.getCallbackMethod();
                            } else {
                                callbackMethod = null;
                            }
                            IntentCommonUtil.captureImage(activity, imagePath);
                        }
                    }

                    // Unlike the album flow, the camera callbacks show no toast. When all is
                    // false, or when this callback runs, only the tip is dismissed.
                    @Override
                    public void b(@NonNull List<String> permissions, boolean never) {
                        PermissionTipManager.getInstance().dismissTip(activity);
                    }
                });
    }


    //分享到第三方方法
    @JavascriptInterface
    public void shareToThridPlatfrom(final String requestJson){
        if (!isClickAllowed()) {
            return;
        }
        final ReqPlatformShareParam param = parseJson(ReqPlatformShareParam.class,requestJson);
        // Sharing clears any callback name left by an earlier picker or camera request.
        callbackMethod = null;
        // An unparseable request opens no dialog and leaves wxApi untouched.
        if (param != null) {
            //APP_ID 替换为你的应用从官方网站申请到的合法appId
            wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
            //启动对话框
            CommonDialog.createShareDialog(activity, new CommonDialog.ShareCallback() {
                @Override
                public void onWechatCircleClick() {
                    // Both dialog buttons go to the same sender and differ only in scene: timeline
                    // here, session below.
                    sendShareMessage(BaseJsInterfaceAndroidService.this, SendMessageToWX.Req.WXSceneTimeline, param);
                }

                @Override
                public void onWechatClick() {
                    sendShareMessage(BaseJsInterfaceAndroidService.this, SendMessageToWX.Req.WXSceneSession, param);
                }
            });
        }
    }

    /**
     * 发送分享消息请求
     * @param shareScene 分享的类型 WXSceneTimeline 朋友圈，WXSceneSession 朋友
     */
    public static void sendShareMessage(BaseJsInterfaceAndroidService service, final int shareScene, final ReqPlatformShareParam param){
        try {
            // A null, empty or literal "null" share URL selects an image share. Any other URL
            // selects a webpage share that uses the image as its thumbnail.
            if (param.getShareUrl() == null || "".equals(param.getShareUrl()) || "null".equals(param.getShareUrl())) {
                try {
                    Activity activity = service.activity;
                    // SIZE_ORIGINAL keeps Glide from downscaling. RGB_565 uses two bytes per pixel
                    // against four for the ARGB_8888 used by the webpage branch, which matters
                    // here because the full-size bitmap is then JPEG-encoded.
                    RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565);
                    builder.load(param.getShareImgUrl());
                    // Glide loads asynchronously, so this returns before anything is sent. The
                    // target sends the request when the bitmap arrives, and a failed load sends
                    // nothing.
                    builder.into(new ImageShareTarget(service, shareScene));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Activity activity = service.activity;
                RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_ARGB_8888);
                builder.load(param.getShareImgUrl());
                builder.into(new WebpageShareTarget(service, param, shareScene));
            }
        } catch (Exception e) {
            // Catches a null param and any synchronous Glide error. Failures are only printed, so
            // the page gets no signal back.
            e.printStackTrace();
        }
    }

    public static String buildTransactionId(BaseJsInterfaceAndroidService service, final String type) {
        // Example: type "webpage" at current time t ms gives "webpage" followed by the digits of
        // t, while a null type gives just the digits. The service argument does not affect the
        // result.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : TextHelper.startBuilder(type).append(System.currentTimeMillis()).toString();
    }

    // 分享图片加载完成后，以网页形式分享到微信
    public static class WebpageShareTarget extends SimpleTarget {
        public final BaseJsInterfaceAndroidService service;
        public final ReqPlatformShareParam param;
        public final int shareScene;

        public WebpageShareTarget(final BaseJsInterfaceAndroidService service, final ReqPlatformShareParam param, final int shareScene) {
            this.service = service;
            this.param = param;
            this.shareScene = shareScene;
        }
    
        @Override
        public void onResourceReady(Object resource, final Transition transition) {
            // The raw SimpleTarget passes an Object, which is cast to Bitmap because the builder
            // used asBitmap. A 40x40 filtered copy becomes the thumbnail.
            final Bitmap thumb = Bitmap.createScaledBitmap((Bitmap)resource, 40, 40, true);
            final WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = this.param.getShareUrl();
            final WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
            mediaMessage.title = this.param.getShareTitle();
            mediaMessage.description = this.param.getShareText();
            mediaMessage.setThumbImage(thumb);
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The "webpage" tag plus the current milliseconds gives each share request its own
            // transaction id.
            req.transaction = BaseJsInterfaceAndroidService.buildTransactionId(this.service, "webpage");
            req.message = mediaMessage;
            req.scene = this.shareScene;
            // Uses the service's current wxApi. If another bridge method replaced it while the
            // image loaded, the new handle sends this request.
            this.service.wxApi.sendReq(req);
        }

        /**
         * A failed load is ignored, so the user sees neither a share nor an error.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable drawable) {}
    }

    // 分享图片加载完成后，压缩并以图片形式分享到微信
    public static class ImageShareTarget extends SimpleTarget {
        public final BaseJsInterfaceAndroidService service;
        public final int shareScene;

        public ImageShareTarget(final BaseJsInterfaceAndroidService service, final int shareScene) {
            this.service = service;
            this.shareScene = shareScene;
        }
    
        @Override
        public void onResourceReady(final Object resource, final Transition transition) {
            final Bitmap bitmap = (Bitmap)resource;
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The first pass at quality 100 sets the baseline size that the loop below checks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            // 图片大于1000KB时降低质量重新压缩
            int quality = 90;
            // Because of integer KB division, the loop runs only for 1001*1024 = 1,025,024 bytes
            // or more. Quality steps through 90, 80, ... 0, for at most ten re-encodes; after 0
            // the counter reaches -10 and the loop stops even if the image is still too large.
            // Example: 1,300,000 bytes is 1269 KB, so the image is re-encoded at 90 and checked
            // again.
            while (byteArrayOutputStream.toByteArray().length / 1024 > 1000 && quality >= 0) {
                byteArrayOutputStream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                quality -= 10;
            }
            // The final JPEG bytes are decoded back into a Bitmap because WXImageObject is built
            // from a Bitmap here. The thumbnail below still comes from the uncompressed original.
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

    /**
     * Forwards the raw string unchanged under requestParam with the BROADCAST_TEST action.
     */
    @Override
    @JavascriptInterface
    public void intentTest(String requestParam) {
        if (!isClickAllowed()) {
            return;
        }
        // 初始化意图对象
        Intent intent = new Intent("BROADCAST_TEST");
        intent.setPackage(activity.getPackageName());
        // 传递数据
        intent.putExtra("requestParam",requestParam);
        // 发送广播
        activity.sendBroadcast(intent);
    }

    //调用js的从相册选择照片
    @Override
    @JavascriptInterface
    public void toOcr(final String requestJson) {
        if (!isClickAllowed()) {
            return;
        }
        if(!XXPermissions.a(activity,Permission.Group.STORAGE)){
            PermissionTipManager.getInstance().showTip(activity,0);
        }
        XXPermissions permissionRequest = new XXPermissions(activity);
        permissionRequest.a(Permission.Group.STORAGE);
        permissionRequest.a(new OnPermissionCallback() {
                    @Override
                    public void a(@NonNull List<String> permissions, boolean all) {
                        PermissionTipManager.getInstance().dismissTip(activity);
                        if (all) {
                            BaseReqJsTransAndroidObjectParam request = parseJson(BaseReqJsTransAndroidObjectParam.class,requestJson);
                            if(request != null){
                                callbackMethod = request.getCallbackMethod();
                                // Unlike intentBrowserPhotoAlbum, this also keeps the request
                                // type. Both fields are nulled on bad JSON, so values from an
                                // earlier call never carry into this one.
                                paramType = request.getType();
                            }else{
                                callbackMethod = null;
                                paramType = null;
                            }
                            IntentCommonUtil.pickImage(activity);
                        } else {
                            Toast.makeText(activity, "获取部分权限成功，但部分权限未正常授予", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void b(@NonNull List<String> permissions, boolean never) {
                        PermissionTipManager.getInstance().dismissTip(activity);
                        if (never) {
                            Toast.makeText(activity, "被永久拒绝授权，请手动授予相关权限", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //调用js的拍照，参数与选择照片一致
    @Override
    @JavascriptInterface
    public void toOcrCamera(final String requestJson) {
        if (!isClickAllowed()) {
            return;
        }
        if(!XXPermissions.a(activity, Permission.CAMERA)){
            PermissionTipManager.getInstance().showTip(activity,1);
        }
        XXPermissions permissionRequest = new XXPermissions(activity);
        permissionRequest.a(Permission.CAMERA);//权限申请
        permissionRequest.a(new OnPermissionCallback() {
                    @Override
                    public void a(@NonNull List<String> permissions, boolean all) {
                        PermissionTipManager.getInstance().dismissTip(activity);
                        if (all) {
                            BaseReqJsTransAndroidObjectParam request = parseJson(BaseReqJsTransAndroidObjectParam.class,requestJson);
                            // Same steps as intentStartCamera, but the request type is stored as
                            // well.
                            imagePath = CommonMethodConstants.createImagePath(activity);
                            if(request!= null){
                                callbackMethod = request.getCallbackMethod();
                                paramType = request.getType();
                            }else{
                                callbackMethod = null;
                                paramType = null;
                            }
                            IntentCommonUtil.captureImage(activity, imagePath);
                        }
                    }

                    @Override
                    public void b(@NonNull List<String> permissions, boolean never) {
                        PermissionTipManager.getInstance().dismissTip(activity);
                    }
                });
    }

    /**
     * Same local broadcast pattern with the BROADCAST_BACK_WEB action and the raw string under
     * requestParam.
     */
    @Override
    @JavascriptInterface
    public void toBackWeb(String requestParam) {
        if (!isClickAllowed()) {
            return;
        }
        // 初始化意图对象
        Intent intent = new Intent("BROADCAST_BACK_WEB");
        intent.setPackage(activity.getPackageName());
        // 传递数据
        intent.putExtra("requestParam",requestParam);
        // 发送广播
        activity.sendBroadcast(intent);
    }

    @Override
    @JavascriptInterface
    public void toGetSchemeQuery(String requestParam) {
        if (!isClickAllowed()) {
            return;
        }
        // 初始化意图对象
        Intent intent = new Intent("BROADCAST_MESSAGE");
        // Sends no extra; requestParam is not forwarded.
        intent.setPackage(activity.getPackageName());
        // 发送广播
        activity.sendBroadcast(intent);
    }

    @Override
    @JavascriptInterface
    public void toPhone(String requestParam) {
        if (!isClickAllowed()) {
            return;
        }
        //调用系统拨号界面
        Uri uri = Uri.parse("tel:"+requestParam);
        // ACTION_DIAL only fills the dialer with the number and does not place the call. A null
        // parameter becomes "tel:null" through string concatenation.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void toShareWeb(String requestParam) {
        // Same local broadcast pattern with the BROADCAST_SHARE_WEB action.
        if (!isClickAllowed()) {
            return;
        }
        // 初始化意图对象
        Intent intent = new Intent("BROADCAST_SHARE_WEB");
        intent.setPackage(activity.getPackageName());
        // 传递数据
        intent.putExtra("requestParam",requestParam);
        // 发送广播
        activity.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void toWx(String paramValue){
        if (!isClickAllowed()) {
            return;
        }
        // Bad JSON returns here, before wxApi is created.
        final ReqWxParam param = parseJson(ReqWxParam.class,paramValue);
        if (param == null) {
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = param.getAppId(); // 填小程序原始id
        req.path = param.getPath();   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // The whole raw JSON string, not one of its fields, is passed as extData to the mini
        // program.
        req.extData = paramValue ;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxApi.sendReq(req);
    }

    @JavascriptInterface
    public void postPaySign(String orderParam){
        if (!isClickAllowed()) {
            return;
        }
        // wxApi is replaced before parsing, so even a rejected order replaces the handle that
        // pending share targets will use.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        final M_Order order = parseJson(M_Order.class,orderParam);
        if (order == null) {
            return;
        }
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;
        HashMap<String, String> queryInfo = new HashMap<>();
        // Only the pre-entrust id from the order is sent.
        queryInfo.put("pre_entrustweb_id", order.getPreEntrustwebId());
        req.queryInfo = queryInfo;
        wxApi.sendReq(req);
    }

    @JavascriptInterface
    public void toWxAddFriend(String wxId){
        if (!isClickAllowed()) {
            return;
        }
        try {
            Uri uri = Uri.parse("weixin://biz/ww/profile/"+wxId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The catch turns the ActivityNotFoundException that startActivity throws when nothing
            // handles the weixin scheme into a printed trace instead of a crash.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void wxLogin(String requestParam) {
        if (!isClickAllowed()) {
            return;
        }
        // 初始化意图对象
        Intent intent = new Intent("BROADCAST_START_WX");
        intent.setPackage(activity.getPackageName());
        // 传递数据
        intent.putExtra("requestParam",requestParam);
        // 发送广播
        activity.sendBroadcast(intent);
        // After the broadcast, the same call also starts WeChat authorization, so one tap reaches
        // both the receivers and the SDK.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        final SendAuth.Req req = new SendAuth.Req();
        // The state string travels with the request and comes back in WeChat's response, where it
        // can be matched.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);  //调用微信授权
    }

    @Override
    @JavascriptInterface
    public void intentCloseApp(String requestParam) {
        if (!isClickAllowed()) {
            return;
        }
        activity.finish();
        // System.exit ends the whole process right after finish, not just this activity.
        System.exit(0);
    }

    @Override
    @JavascriptInterface
    public void onBack(){
        if (!isClickAllowed()) {
            return;
        }
        // 桥接方法运行在后台线程，返回操作交给主线程
        activity.runOnUiThread(activity::onBackPressed);
    }
}
