/*
 * Shows a web page in a Tencent X5 WebView and can share it to WeChat. onCreate loads either the
 * "url" extra or the shareUrl parsed from the "requestParam" JSON, configures the WebView, and
 * wires up the nested client and listener classes. Each nested class keeps a reference to the
 * activity and reads or writes its public fields (currentUrl, loadingDialog, filePathCallback,
 * photoPath, wxApi), which act as the shared state. A page's file chooser runs through
 * PageChromeClient, then CameraPermissionCallback, then a camera capture, and is answered in
 * onActivityResult. A share runs through ShareClickListener, which creates wxApi, then share(),
 * which either downloads an image or hands off to WebpageShareTarget.
 */
package com.renrimex.gcex.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.efs.sdk.launch.LaunchManager;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lc.baseui.constants.CommonMethodConstants;
import com.lc.baseui.module.PermissionTipManager;
import com.lc.baseui.tools.intent.IntentCommonUtil;
import com.lc.baseui.tools.intent.UriAndroidUtil;
import com.lc.baseui.view.CommonDialog;
import com.lc.baseui.webview.bean.impl.req.ReqPlatformShareParam;
import com.lc.baseui.widget.progress.GifShowDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.pagesdk.PageManger;
import com.renrimex.gcex.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts a web page opened from either the "url" extra or a JSON "requestParam" share description,
 * and can send that share to a WeChat chat or timeline. The fields are public so the
 * nested listener classes can read and write them.
 */
public class ShareWebActivity extends AppCompatActivity {

    /**
     * The only WebView. Both onBackPressed and BackClickListener walk back through its history
     * before they leave the page.
     */
    public WebView webView;
    public ImageView backButton;
    public ImageView shareButton;
    public TextView titleView;
    /**
     * Created lazily on the first page start and reused for every later page; it stays null until
     * a page has started.
     */
    public GifShowDialog loadingDialog;
    /**
     * The file-chooser callback the page is waiting on; at most one is held. A new chooser request
     * answers the old one with an empty array first, and each path that answers it clears the
     * field.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Starts as the "url" extra and is overwritten by every onPageStarted, so
     * shouldOverrideUrlLoading compares against the most recently started page.
     */
    public String currentUrl;
    /**
     * Stays null until ShareClickListener runs; share() and WebpageShareTarget both dereference
     * it.
     */
    public IWXAPI wxApi;
    /**
     * Set only on the requestParam path. When the "url" extra is used it stays null and the share
     * button only records the click.
     */
    public ReqPlatformShareParam shareParam;

    /**
     * Written just before the capture starts and read back in onActivityResult to locate the
     * captured file.
     */
    public String photoPath;

    @Override
    public void onBackPressed() {
        // Steps back through web history first; the activity closes only from the first page in
        // the history.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        // Opens the onCreate trace span; it must stay paired with onTracePageEnd at the end of the
        // method.
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_web);
        webView = findViewById(R.id.webView);
        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.iv_share);
        titleView = findViewById(R.id.tv_title);
        //设置url
        currentUrl = getIntent().getStringExtra("url");
        // A non-empty "url" extra takes priority; requestParam is read only when url is null or
        // empty.
        if (TextUtils.isEmpty(currentUrl)) {
            String requestParam = getIntent().getStringExtra("requestParam");
            if (!TextUtils.isEmpty(requestParam)) {
                Gson gson = new Gson();
                shareParam = gson.fromJson(requestParam, ReqPlatformShareParam.class);
                if (shareParam != null) {
                    // navTitle becomes the header text, and shareUrl is the page that gets loaded.
                    titleView.setText(shareParam.getNavTitle());
                    String shareUrl = shareParam.getShareUrl();
                    webView.loadUrl(shareUrl);
                    // Each loadUrl in this method is followed by JSHookAop.loadUrl with the same
                    // URL, and the two calls stay paired.
                    JSHookAop.loadUrl(webView, shareUrl);
                }
            }
        } else {
            webView.loadUrl(currentUrl);
            JSHookAop.loadUrl(webView, currentUrl);
        }
        //WebView设置
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setAllowFileAccess(false);
        webViewSettings.setAppCacheEnabled(false);
        // 关闭保存密码
        webViewSettings.setSavePassword(false);
        // Together with clearCache below, this means each load fetches from the network instead of
        // a stored copy.
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setLoadWithOverviewMode(true);
        webViewSettings.setSupportMultipleWindows(true);
        webViewSettings.setUseWideViewPort(true);
        // A fixed set of browser tokens is prepended, and the WebView's default agent string is
        // kept at the end.
        String ua =
                "Chrome/89.0.4389.72 MQQBrowser/6.2 TBS/046247 Mobile "
                        + webViewSettings.getUserAgentString();
        webViewSettings.setUserAgentString(ua);
        //webView缓存清除
        webView.clearCache(true);
        webView.setWebViewClient(new PageWebViewClient(this));
        // Only the plain-url entry gets the chrome client, so pages opened from requestParam get
        // no title updates, location prompts or file chooser, and keep navTitle as their header.
        if (!TextUtils.isEmpty(currentUrl)) {
            this.webView.setWebChromeClient(new PageChromeClient(this));
        }

        backButton.setOnClickListener(new BackClickListener(this));

        // "isShare" defaults to false. In that case the share icon is swapped for a close icon
        // that simply finishes the activity.
        if (getIntent().getBooleanExtra("isShare", false)) {
            shareButton.setOnClickListener(new ShareClickListener(this));
        } else {
            shareButton.setImageResource(R.mipmap.icon_close);
            shareButton.setOnClickListener(new CloseClickListener(this));
        }
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    /**
     * Dismisses only when the dialog exists, is showing, and the activity is neither finishing nor
     * destroyed; otherwise nothing happens. It is called before each re-show in onPageStarted and
     * again in onPageFinished.
     */
    public void dismissDialog() {
        //销毁 Dialog
        if (loadingDialog != null && loadingDialog.isShowing()) {
            boolean loadDone = true;
            if (isDestroyed() || isFinishing()) {
                loadDone = false;
            }
            if (loadDone) {
                loadingDialog.dismiss();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the camera capture launched by CameraPermissionCallback after the camera permission is
        // granted.
        if (requestCode == 1010) {
            // photoPath is lost when the activity was recreated while the camera ran: no photo then.
            if (resultCode == Activity.RESULT_OK && photoPath != null) {
                //拍照
                File path = new File(photoPath);
                if (path.exists()) {
                    Uri uri = UriAndroidUtil.getUriForFile(this, path);
                    // With no waiting callback there is nothing to answer, so the method leaves
                    // early.
                    if (filePathCallback == null) return;
                    // The page receives a single content Uri for the captured file.
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    if (filePathCallback == null) return;
                    // If the capture file was not written, the page gets an empty array, which
                    // means no file was chosen.
                    filePathCallback.onReceiveValue(new Uri[0]);
                }
            } else {
                if (filePathCallback == null) return;
                filePathCallback.onReceiveValue(new Uri[0]);
            }
            // Cleared so that a later chooser request cannot answer this one a second time.
            filePathCallback = null;
        }
    }

    /**
     * 构建请求标识
     *
     * @param type 分享的类型
     */
    public final String createTransactionId(String type) {
        // Appends the current millisecond time to type, for example "webpage" at time 1234 gives
        // "webpage1234". A null type gives just the digits. Two calls in the same millisecond
        // produce the same id.
        return (type == null ? String.valueOf(System.currentTimeMillis()) : new StringBuilder(type).append(System.currentTimeMillis()).toString());
    }

    /**
     * Copies the top-left square whose side equals the shorter edge into an RGB_565 bitmap, then
     * encodes it as JPEG at quality 100. A 60×40 input gives limit 40, so its right 20 columns are
     * dropped; a 40×40 input is kept whole. When needsRecycle is true, the caller must not use the
     * input afterwards.
     */
    public static byte[] compressThumbnail(Bitmap originalThumbnail, boolean needsRecycle) {
        // 压缩图片
        int limit = (originalThumbnail.getHeight() > originalThumbnail.getWidth()) ? originalThumbnail.getWidth() : originalThumbnail.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(limit, limit, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawBitmap(originalThumbnail,
                new Rect(0, 0, limit, limit), new Rect(0, 0,
                        limit, limit), null);
        if (needsRecycle) {
            originalThumbnail.recycle();
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        bitmap.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Chooses the share type from shareUrl: with no usable URL it sends shareImgUrl as an image,
     * otherwise it sends a web-page card through Glide. context.wxApi must already be set, which
     * ShareClickListener does before either caller can run. Every exception is caught and printed,
     * and nothing is sent in that case.
     */
    public static void share(final ShareWebActivity context, final int scene, ReqPlatformShareParam param) {
        try {
            // A null value, an empty string and the literal text "null" all count as no web-page
            // URL and select the image path.
            if (param.getShareUrl() == null || "".equals(param.getShareUrl()) || "null".equals(param.getShareUrl())) {
                try {
                    URL url = new URL(param.getShareImgUrl());
                    URLConnection conn = url.openConnection();
                    HttpURLConnection uc = (HttpURLConnection) conn;
                    uc.setRequestMethod("GET");
                    // Asking for an uncompressed body makes the reported content length match the
                    // bytes actually read.
                    uc.setRequestProperty("Accept-Encoding", "identity");
                    // Reading the length already opens the connection, so the connect() call that
                    // follows has nothing left to do.
                    int contentLength = uc.getContentLength();
                    conn.connect();
                    // 创建输入流
                    InputStream is = conn.getInputStream();
                    // A response without a length (-1, e.g. chunked) gets the default buffer.
                    BufferedInputStream bis = contentLength > 0 ? new BufferedInputStream(is, contentLength) : new BufferedInputStream(is);
                    // If the bytes do not decode, bmp is null and the calls below throw; the catch
                    // swallows this and no request is sent.
                    Bitmap bmp = BitmapFactory.decodeStream(bis);
                    bis.close();
                    is.close();

                    WXImageObject imageObject = new WXImageObject(bmp);

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    //设置缩略图
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 40, 40, true);
                    bmp.recycle();
                    msg.thumbData = compressThumbnail(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = context.createTransactionId("imgshareappdata");
                    req.message = msg;
                    req.scene = scene;
                    context.wxApi.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The image path always ends here, whether it sent or failed; it never falls
                // through to the web-page path.
                return;
            }

            // Web-page path: the image is loaded at its original size as ARGB_8888 and handed to
            // WebpageShareTarget, which builds and sends the card.
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_ARGB_8888);
            builder.load(param.getShareImgUrl());
            builder.into(new WebpageShareTarget(context, param, scene));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        // These lifecycle overrides only add tracing. The begin and end calls wrap super so the
        // traced span covers the framework's own work.
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume();
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }


    @Override
    public void onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause();
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart();
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }


    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    /**
     * Keeps currentUrl and the loading dialog in step with page loads, and routes payment,
     * app-scheme and certificate-error cases.
     */
    public static class PageWebViewClient extends WebViewClient {
        public final ShareWebActivity activity;

        public PageWebViewClient(ShareWebActivity shareWebActivity) {
            this.activity = shareWebActivity;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            this.activity.currentUrl = url;
            // Dismissing before showing lets a page that starts before the previous one finished
            // reuse the same dialog.
            this.activity.dismissDialog();
            //创建 Dialog
            if (this.activity.loadingDialog == null) {
                this.activity.loadingDialog = GifShowDialog.createGifDialog(this.activity);
            }
            this.activity.loadingDialog.show();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        /**
         * Both error callbacks are left empty, so the page shows no error UI here.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This branch broadcasts and finishes but does not return, so the URL is still checked
            // against the branches below.
            if (url.contains("https://portal.example")) {
                // The full URL travels as the "url" extra of this broadcast action.
                Intent intent = new Intent("BROADCAST_PAYSUCESS");
                intent.putExtra("url", url);
                this.activity.sendBroadcast(intent);
                this.activity.finish();
            }
            // A URL equal to the page just started is loaded explicitly and reported as handled.
            if (this.activity.currentUrl != null && this.activity.currentUrl.equals(url)) {
                view.loadUrl(url);
                return true;
            } else if (url.contains("https://wx.tenpay.com")) {
                //微信支付
                HashMap<String, String> extraHeaders = new HashMap<>();
                // A fixed Referer header is attached when loading the payment host.
                extraHeaders.put("Referer", "http://test.example");
                view.loadUrl(url, extraHeaders);
                return true;
            } else if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                //跳转微信或者支付宝
                try {
                    // The scheme is handed to whichever app handles ACTION_VIEW. If none does,
                    // startActivity throws, the exception is printed, and the method still returns
                    // true so the WebView does not try to load the URL itself.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    this.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Every other URL returns false and loads normally inside this WebView.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the request, so that resource is not loaded.
            sslErrorHandler.cancel();
        }


        @Override
        public void onPageFinished(WebView webView, String url) {
            this.activity.dismissDialog();
        }
    }

    public static class PageChromeClient extends WebChromeClient {
        public final ShareWebActivity activity;

        public PageChromeClient(ShareWebActivity activity1) {
            this.activity = activity1;
        }


        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback getPermissionCallback) {
            // When the activity is finishing or destroyed, location access is denied at once and
            // no dialog is shown.
            if (this.activity.isFinishing() || this.activity.isDestroyed()) {
                getPermissionCallback.invoke(origin, false, false);
                return;
            }
            // Each of the three ways out answers the callback exactly once: OK grants, while
            // Cancel or dismissing the dialog denies. The third argument is false, so the choice
            // is not remembered for the origin.
            new AlertDialog.Builder(this.activity)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPermissionCallback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPermissionCallback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getPermissionCallback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {

        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            String message = "kpw--onShowFileChooser: " + filePathCallback.toString() + " fileChooserParams: " + fileChooserParams;
            String detail = "kpw--onShowFileChooser: " + fileChooserParams.getMode() + "--" + fileChooserParams.getAcceptTypes() + "--" + fileChooserParams.isCaptureEnabled() + "--" + fileChooserParams.getTitle() + "--" + fileChooserParams.getFilenameHint() + "--" + fileChooserParams.createIntent();
            // The WebView expects every callback to be answered, so an older pending one gets an
            // empty result before it is replaced.
            if (this.activity.filePathCallback != null) {
                this.activity.filePathCallback.onReceiveValue(new Uri[0]);
                this.activity.filePathCallback = null;
            }
            this.activity.filePathCallback = filePathCallback;
            // The tip only appears when the camera is not yet granted. The request below runs either
            // way, and CameraPermissionCallback dismisses the tip.
            if (!XXPermissions.a(activity, Manifest.permission.CAMERA)) {
                PermissionTipManager.getInstance().showTip(activity, 1);
            }
            // The chooser's params are not consulted. The only way a file reaches the page is the
            // camera capture started in CameraPermissionCallback.
            XXPermissions xxPermissions = new XXPermissions(activity);
            xxPermissions.a(Manifest.permission.CAMERA);
            xxPermissions.a(new CameraPermissionCallback(activity));
            // Returning true takes ownership of filePathCallback. It is then answered in
            // CameraPermissionCallback or in onActivityResult.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page's own title replaces the header text whenever the page reports one.
            this.activity.titleView.setText(title);
        }
    }

    /**
     * Does the same as onBackPressed, except it calls finish() directly when there is no history
     * left.
     */
    public static class BackClickListener implements View.OnClickListener {
        public final ShareWebActivity activity;

        public BackClickListener(ShareWebActivity shareWebActivity) {
            this.activity = shareWebActivity;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (this.activity.webView.canGoBack()) {
                this.activity.webView.goBack();
            } else {
                this.activity.finish();
            }
            // The click is recorded after the navigation action, on both branches.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static class ShareClickListener implements View.OnClickListener {
        public final ShareWebActivity activity;

        public ShareClickListener(ShareWebActivity shareWebActivity) {
            this.activity = shareWebActivity;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            //分享
            if (this.activity.shareParam != null) {
                // The API handle is created on each click and stored on the activity, where share()
                // and WebpageShareTarget read it. Sharing therefore only works after this click.
                activity.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
                // The dialog offers two targets, the timeline and a chat, and both pass the same
                // shareParam to share().
                CommonDialog.createShareDialog(activity, new CommonDialog.ShareCallback() {
                    @Override
                    public void onWechatCircleClick() {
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

    public static class CloseClickListener implements View.OnClickListener {
        public final ShareWebActivity activity;

        public CloseClickListener(ShareWebActivity shareWebActivity) {
            this.activity = shareWebActivity;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            this.activity.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Receives the outcome of the camera request made in onShowFileChooser and either starts a
     * capture or answers the pending file chooser with nothing.
     */
    public static class CameraPermissionCallback implements OnPermissionCallback {
        public final ShareWebActivity activity;

        public CameraPermissionCallback(ShareWebActivity shareWebActivity) {
            this.activity = shareWebActivity;
        }

        @Override
        public void a(@NonNull List<String> permissions, boolean all) {
            PermissionTipManager.getInstance().dismissTip(this.activity);
            if (all) {
                this.activity.photoPath = CommonMethodConstants.createImagePath(this.activity);
                IntentCommonUtil.captureImage(this.activity, this.activity.photoPath);
            } else if (this.activity.filePathCallback != null) {
                this.activity.filePathCallback.onReceiveValue(new Uri[0]);
                this.activity.filePathCallback = null;
            }
        }

        @Override
        public void b(@NonNull List<String> permissions, boolean never) {
            PermissionTipManager.getInstance().dismissTip(this.activity);
            if (this.activity.filePathCallback != null) {
                this.activity.filePathCallback.onReceiveValue(new Uri[0]);
                this.activity.filePathCallback = null;
            }
        }
    }

    /**
     * Holds the share data and scene until Glide delivers the image, then builds and sends the
     * web-page card.
     */
    public static class WebpageShareTarget extends SimpleTarget<Bitmap> {
        public final ShareWebActivity activity;
        public final ReqPlatformShareParam shareParam;
        public final int scene;

        public WebpageShareTarget(ShareWebActivity shareWebActivity, ReqPlatformShareParam reqPlatformShareParam, int scene) {
            this.activity = shareWebActivity;
            this.shareParam = reqPlatformShareParam;
            this.scene = scene;
        }

        @Override
        public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // The card's thumbnail is a 40×40 scaled copy of the loaded image.
            Bitmap bmp = Bitmap.createScaledBitmap(resource, 40, 40, true);
            WXWebpageObject webpage = new WXWebpageObject();
            // The card's link, title and description all come from the same share parameters that
            // were passed to share().
            webpage.webpageUrl = this.shareParam.getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = this.shareParam.getShareTitle();
            msg.description = this.shareParam.getShareText();
            msg.setThumbImage(bmp);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = this.activity.createTransactionId("webpage");
            req.message = msg;
            req.scene = this.scene;
            this.activity.wxApi.sendReq(req);
        }

        /**
         * A failed image load sends no card and shows no message.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable drawable) {
        }
    }
}
