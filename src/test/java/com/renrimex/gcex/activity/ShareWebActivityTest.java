/*
 * Robolectric tests of the secondary web screen. It is opened either with a plain url extra or,
 * with isShare set, from a requestParam JSON that names the title and the page. The tests drive
 * its chrome and view clients directly: title updates, history back, the camera file chooser, the
 * geolocation prompt and the pay-success redirect. They also run a WeChat image share against a
 * local HTTP server and a proxied IWXAPI. Results are read from the shadow web view, the started
 * intents, the dialogs and the application's broadcasts.
 */
package com.renrimex.gcex.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.lc.baseui.tools.intent.UriAndroidUtil;
import com.lc.baseui.webview.bean.impl.req.ReqPlatformShareParam;
import com.renrimex.gcex.TestSupport;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ShareWebActivityTest {

    /**
     * Opens the screen on a plain page: only the url extra is set, so isShare stays absent.
     */
    private static ShareWebActivity openUrl(String url) {
        Intent intent = new Intent().putExtra("url", url);
        return Robolectric.buildActivity(ShareWebActivity.class, intent).setup().get();
    }

    @Test
    public void urlPageShowsItsTitleGoesBackThroughHistoryAndCloses() {
        ShareWebActivity activity = openUrl("https://portal.example/news");
        ShadowWebView web = TestSupport.web(activity.webView);
        assertEquals("https://portal.example/news", web.getLastLoadedUrl());

        // The page title that the chrome client reports replaces the header text.
        activity.webView.getWebChromeClient().onReceivedTitle(activity.webView, "新闻");
        assertEquals("新闻", activity.titleView.getText().toString());

        // With history to go back to, the back button steps back in the web view instead of
        // closing the screen.
        web.setCanGoBack(true);
        activity.backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // without "isShare" the share icon is a close icon
        activity.shareButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharePageSharesToWeChat() {
        // In share mode the header title and the page come from navTitle and shareUrl in the JSON
        // request, not from a url extra.
        Intent intent = new Intent()
                .putExtra("requestParam", "{\"navTitle\":\"邀请\",\"shareUrl\":\"https://portal.example/invite\",\"shareTitle\":\"t\"}")
                .putExtra("isShare", true);
        ShareWebActivity activity = Robolectric.buildActivity(ShareWebActivity.class, intent).setup().get();
        assertEquals("邀请", activity.titleView.getText().toString());
        assertEquals("https://portal.example/invite", TestSupport.web(activity.webView).getLastLoadedUrl());

        // Here the share button creates the WeChat API object and shows a share dialog, and the
        // screen stays open.
        activity.shareButton.performClick();
        assertNotNull(activity.wxApi);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fileChooserTakesAPhotoAndHandsItToThePage() throws Exception {
        // FileProvider is reset before the chooser builds a content Uri for the photo file.
        TestSupport.clearFileProviderCache();
        ShareWebActivity activity = openUrl("https://portal.example/form");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // Parameters of a single-file image chooser with capture enabled; the remaining getters
        // answer null.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return true; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };

        assertTrue(activity.webView.getWebChromeClient().onShowFileChooser(activity.webView, chosen::set, params));
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The chooser starts the camera with request code 1010 and keeps the path of the target
        // file in photoPath.
        assertEquals(1010, capture.requestCode);
        File photo = new File(activity.photoPath);
        // The test writes one byte to that path, then returns RESULT_OK with no data intent, so
        // the photo is found through photoPath alone.
        Files.write(photo.toPath(), new byte[]{1});
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        // The page's callback receives one Uri, the FileProvider Uri of that same file.
        assertArrayEquals(new Uri[]{UriAndroidUtil.getUriForFile(activity, photo)}, chosen.get());

        // a page recreated while the camera ran has no photo path any more
        openUrl("https://portal.example/form").onActivityResult(1010, Activity.RESULT_OK, null);
    }

    @Test
    public void imageShareReadsAnImageSentWithoutALength() throws Exception {
        byte[] png = Files.readAllBytes(new File("stubs/server-data/files/sample.png").toPath());
        // Port 0 lets the system pick a free port, which getAddress reads back when the image URL
        // is built.
        HttpServer images = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        images.createContext("/", exchange -> {
            // length 0: the body is sent in chunks
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        images.start();
        try {
            ShareWebActivity activity = openUrl("https://portal.example/act");
            List<BaseReq> sent = new ArrayList<>();
            // The proxy records every sendReq request and answers the call with the result of
            // adding it to the list, which is true.
            activity.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((BaseReq) args[0]));
            ReqPlatformShareParam param = new Gson().fromJson("{\"shareImgUrl\":\"http://localhost:"
                    + images.getAddress().getPort() + "/a.png\"}", ReqPlatformShareParam.class);
            // share downloads the image from the local server and must send exactly one WeChat
            // request, whose media is an image object.
            ShareWebActivity.share(activity, SendMessageToWX.Req.WXSceneSession, param);
            assertEquals(1, sent.size());
            assertTrue(((SendMessageToWX.Req) sent.get(0)).message.mediaObject instanceof WXImageObject);
        } finally {
            // Stopping with a delay of 0 closes the server at once, in the finally block so it
            // also runs when an assertion failed.
            images.stop(0);
        }
    }

    @Test
    public void locationPromptAsksTheUser() {
        ShareWebActivity activity = openUrl("https://portal.example/map");
        AtomicReference<Boolean> allowed = new AtomicReference<>();
        // The callback records only the allow flag.
        GeolocationPermissionsCallback callback = (origin, allow, retain) -> allowed.set(allow);
        activity.webView.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://portal.example", callback);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive click reaches the callback only after the main looper has run.
        ShadowLooper.idleMainLooper();
        assertTrue(allowed.get());
    }

    @Test
    public void paySuccessPageIsBroadcastAndClosesThePage() {
        ShareWebActivity activity = openUrl("https://wx.tenpay.com/cashier");
        // A redirect to the pay success page is broadcast as BROADCAST_PAYSUCESS carrying that
        // URL, and the screen closes.
        activity.webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://portal.example/pay/success");
        Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("BROADCAST_PAYSUCESS", sent.getAction());
        assertEquals("https://portal.example/pay/success", sent.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }
}
