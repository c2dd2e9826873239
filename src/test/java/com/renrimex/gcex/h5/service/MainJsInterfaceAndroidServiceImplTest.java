/*
 * Robolectric tests of the main screen's page bridge against a local server that runs on a
 * temporary copy of stubs/server-data. Setup blocks System.exit, points the app.server property at
 * the server, opens the main screen and takes its bridge; teardown waits for the version check's
 * exit request and only then stops the server. Each test calls bridge methods with JSON requests,
 * then waits until the page callback named in callbackMethod shows up as the last JavaScript the
 * shadow web view evaluated, and parses its argument. The bridge has a repeat-tap guard, so every
 * further bridge call in a test first goes through nextTap.
 */
package com.renrimex.gcex.h5.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrimex.gcex.TestSupport;
import com.renrimex.gcex.activity.MainWebActivity;
import com.renrimex.gcex.activity.ShareWebActivity;

import appserver.AppServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The page bridge of the main screen, answering through the page's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class MainJsInterfaceAndroidServiceImplTest {
    private AppServer server;
    private MainWebActivity activity;
    private MainJsInterfaceAndroidServiceImpl bridge;
    private ShadowWebView web;

    @Before
    public void openMainScreen() throws Exception {
        server = TestSupport.startServer(TestSupport.serverData());
        // the uploads go to the file server, which the server setting points here; so does the
        // main screen's version check, which finds this build unsigned and asks to exit
        TestSupport.blockExit();
        TestSupport.pointAppAt(server);
        activity = Robolectric.buildActivity(MainWebActivity.class).setup().get();
        // One second is passed so that the web view is attached before the bridge and its shadow
        // are taken.
        TestSupport.passSeconds(1);
        // The bridge is the activity's JS interface cast to the implementation, whose fields
        // lastClickTime, callbackMethod and imagePath the tests read or change.
        bridge = (MainJsInterfaceAndroidServiceImpl) activity.getJsInterface();
        web = TestSupport.web(activity.webView);
        // the main screen's own storage request
        shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Lets the next bridge call pass the repeat-tap guard, as a second gone by would. */
    private void nextTap() {
        // Moving the last tap time back by 1000 ms makes the gap to the next call at least one
        // second, however little real time passed between the calls.
        bridge.lastClickTime -= 1000;
    }

    @After
    public void stopServer() throws InterruptedException {
        // Waits until the version check's exit request is counted, so that the check has finished
        // against the server before the server stops.
        TestSupport.waitFor(() -> TestSupport.exitRequests.get() > 0);
        TestSupport.stopServer(server);
    }

    /** The argument of the last call of the page's function named method, or null. */
    private JsonObject answer(String method) {
        // Only the most recent evaluation is read, so a callback is found only if no other
        // JavaScript ran after it.
        String js = web.getLastEvaluatedJavascript();
        String prefix = "javascript:" + method + "(";
        if (js == null || !js.startsWith(prefix)) {
            return null;
        }
        // The argument lies between the prefix and the final closing parenthesis: for
        // javascript:onVersion({"code":0}) the text parsed is {"code":0}.
        return JsonParser.parseString(js.substring(prefix.length(), js.length() - 1)).getAsJsonObject();
    }

    private JsonObject awaitAnswer(String method) throws InterruptedException {
        // Polls with the looper running, for up to 10 s, then reads the answer once more to hand
        // it to the caller.
        TestSupport.waitFor(() -> answer(method) != null);
        return answer(method);
    }

    @Test
    public void getAppVersionAnswersTheInstalledVersion() throws Exception {
        bridge.getAppVersion("{\"callbackMethod\":\"onVersion\"}");
        JsonObject answer = awaitAnswer("onVersion");
        assertEquals(0, answer.get("code").getAsInt());
        assertEquals("1.0.0", answer.getAsJsonObject("data").get("version").getAsString());
    }

    @Test
    public void imgSaveToPhoneAlbumSavesTheImageOrReportsTheDownloadError() throws Exception {
        bridge.imgSaveToPhoneAlbum("{\"callbackMethod\":\"onSaved\",\"imgUrl\":\"" + server.url() + "/files/sample.png\"}");
        assertEquals(0, awaitAnswer("onSaved").get("code").getAsInt());
        // The image is saved under DCIM in external storage, and exactly one non-empty .png file
        // is expected there.
        File[] saved = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertTrue(saved[0].length() > 0);

        // Without nextTap the second request would fall inside the repeat-tap guard and get no
        // answer.
        nextTap();
        bridge.imgSaveToPhoneAlbum("{\"callbackMethod\":\"onMissing\",\"imgUrl\":\"" + server.url() + "/files/missing.jpg\"}");
        JsonObject error = awaitAnswer("onMissing");
        // An image the server does not have is answered with code 3002 and a download-failure
        // message.
        assertEquals(3002, error.get("code").getAsInt());
        assertEquals("下载图片失败", error.get("msg").getAsString());
    }

    @Test
    public void downloadSaveToLocalAnswersPathAndContentOrEachError() throws Exception {
        bridge.downloadSaveToLocal("{\"callbackMethod\":\"onFile\",\"downUrl\":\"" + server.url() + "/files/sample.txt\",\"format\":\"txt\"}");
        JsonObject data = awaitAnswer("onFile").getAsJsonObject("data");
        // The answer gives the saved path, exampleco/download/ followed by the server's file name,
        // and the file's bytes in Base64.
        assertEquals("exampleco/download/sample.txt", data.get("filePath").getAsString());
        byte[] sample = Files.readAllBytes(new File("stubs/server-data/files/sample.txt").toPath());
        assertEquals(Base64.getEncoder().encodeToString(sample), data.get("base64Datas").getAsString());

        nextTap();
        bridge.downloadSaveToLocal("{\"callbackMethod\":\"onMissing\",\"downUrl\":\"" + server.url() + "/files/missing\",\"format\":\"pdf\"}");
        // A file the server does not have answers code 4002.
        assertEquals(4002, awaitAnswer("onMissing").get("code").getAsInt());

        nextTap();
        // A URL that ends in a slash gives no file name to save under, and answers 4003, a code
        // apart from the one for a missing file.
        bridge.downloadSaveToLocal("{\"callbackMethod\":\"onNoName\",\"downUrl\":\"" + server.url() + "/\",\"format\":\"pdf\"}");
        assertEquals(4003, awaitAnswer("onNoName").get("code").getAsInt());
    }

    @Test
    public void unreadableRequestsAreIgnored() {
        // None of the four empty requests can be parsed, and with nextTap between them each call
        // reaches its method, yet none leaves a callbackMethod set.
        bridge.imgSaveToPhoneAlbum("");
        nextTap();
        bridge.downloadSaveToLocal("");
        nextTap();
        bridge.toWx("");
        nextTap();
        bridge.postPaySign("");
        assertNull(bridge.callbackMethod);
    }

    @Test
    public void repeatedTapWithinOneSecondIsIgnored() {
        // The second call comes within the same second and sends no broadcast, so the count stays
        // at 1 until nextTap lets a third call through.
        bridge.toShareWeb("{}");
        bridge.toShareWeb("{}");
        assertEquals(1, shadowOf(activity.getApplication()).getBroadcastIntents().size());
        nextTap();
        bridge.toShareWeb("{}");
        assertEquals(2, shadowOf(activity.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void toShareWebOpensTheSharePageWithItsTitleAndPage() {
        bridge.toShareWeb("{\"navTitle\":\"活动\",\"shareUrl\":\"https://portal.example/act\"}");
        // The share page starts only after the looper has run for a second.
        TestSupport.passSeconds(1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareWebActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isShare", false));

        // Building the share screen from the very intent the bridge started checks the hand-over
        // end to end: its title and page come from navTitle and shareUrl.
        ShareWebActivity share = Robolectric.buildActivity(ShareWebActivity.class, open).setup().get();
        assertEquals("活动", share.titleView.getText().toString());
        assertEquals("https://portal.example/act", TestSupport.web(share.webView).getLastLoadedUrl());
    }

    @Test
    public void broadcastsCarryTheRequest() {
        // Pairs of a bridge method and the broadcast action it must send.
        String[][] calls = {{"getUserID", "BROADCAST_USER_ID"}, {"intentAgreeLocation", "BROADCAST_LOCATION"},
                {"intentAgreeStateApp", "BROADCAST_LIMITS"}, {"intentAgreeStorage", "BROADCAST_STORAGE"},
                {"intentTest", "BROADCAST_TEST"}, {"toBackWeb", "BROADCAST_BACK_WEB"},
                {"toGetSchemeQuery", "BROADCAST_MESSAGE"}, {"wxLogin", "BROADCAST_START_WX"}};
        for (String[] call : calls) {
            try {
                // Each method is looked up by name with one String parameter and called with p-
                // plus its own name, so every call carries a different payload.
                bridge.getClass().getMethod(call[0], String.class).invoke(bridge, "p-" + call[0]);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
            Intent last = sent.get(sent.size() - 1);
            assertEquals(call[1], last.getAction());
            // Each broadcast is limited to the app's own package.
            assertEquals(activity.getPackageName(), last.getPackage());
            // Resets the guard so that the next method in the loop is not dropped.
            nextTap();
        }
        // Only the first broadcast's extra is checked: getUserID passes its argument on as userID.
        assertEquals("p-getUserID", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getStringExtra("userID"));
    }

    @Test
    public void phoneFriendCloseAndBack() throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        // toPhone opens the dialer with a tel: URI rather than placing a call.
        bridge.toPhone("10086");
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        nextTap();
        bridge.toWxAddFriend("kefu01");
        // toWxAddFriend builds a weixin profile link from the id it is given.
        assertEquals("weixin://biz/ww/profile/kefu01", shadow.getNextStartedActivity().getDataString());

        nextTap();
        // the page calls on its own thread; the back press is handed to the main thread
        Thread pageThread = new Thread(bridge::onBack);
        pageThread.start();
        // join makes sure onBack has returned before the first check, so the screen still open at
        // that point shows the work was deferred to the main thread.
        pageThread.join();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        nextTap();
        // The version check's exit is awaited first and blockExit then resets the count to 0, so
        // the single exit counted below comes from intentCloseApp.
        TestSupport.waitFor(() -> TestSupport.exitRequests.get() > 0);
        TestSupport.blockExit();
        try {
            bridge.intentCloseApp("");
        } catch (SecurityException expected) {
            // System.exit, blocked for the test
        }
        assertEquals(1, TestSupport.exitRequests.get());
    }

    @Test
    public void shareDialogAsksForWeChat() {
        // The share request opens a dialog; choosing WeChat when it is not installed shows a toast
        // and closes the dialog.
        bridge.shareToThridPlatfrom("{\"shareUrl\":\"https://portal.example/a\",\"shareTitle\":\"t\"}");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.renrimex.gcex.R.id.ll_share_wechat).performClick();
        assertEquals("您还未安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /** A picked image in the media store, as the gallery returns it. */
    private Uri pickedImage(byte[] content) throws Exception {
        ContentValues values = new ContentValues();
        // A media store row whose DATA path the helper then fills with the given bytes; its Uri is
        // what the picker result hands back.
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "picked.png");
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), content);
        }
        return uri;
    }

    private void pick(String request, Uri picked) {
        // Both storage permissions are granted so that toOcr goes straight to the picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bridge.toOcr(request);
        ShadowActivity.IntentForResult pickIntent = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for result with request code 1015, and the result carries the
        // picked Uri as its data.
        assertEquals(1015, pickIntent.requestCode);
        shadowOf(activity).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static byte[] noisePng(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same pixels on every run, and random pixels barely compress, so a
        // 1200 by 900 RGB image of 3 240 000 raw bytes stays large as a PNG.
        Random random = new Random(1);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Test
    public void pickedPhotoIsAnsweredAsIsBelowTwoMegabytesAndShrunkAbove() throws Exception {
        byte[] small = Files.readAllBytes(new File("stubs/server-data/files/sample.png").toPath());
        pick("{\"callbackMethod\":\"onPhoto\"}", pickedImage(small));
        JsonObject data = awaitAnswer("onPhoto").getAsJsonObject("data");
        // A small image comes back byte for byte once the line breaks in the answer are removed.
        assertEquals(Base64.getEncoder().encodeToString(small), data.get("base64Datas").getAsString().replace("\n", ""));

        nextTap();
        byte[] big = noisePng(1200, 900);
        // 2 * 1024 * 1024 is 2 097 152 bytes, the two-megabyte mark that the test name speaks of.
        assertTrue(big.length > 2 * 1024 * 1024);
        pick("{\"callbackMethod\":\"onBigPhoto\"}", pickedImage(big));
        String base64 = awaitAnswer("onBigPhoto").getAsJsonObject("data").get("base64Datas").getAsString();
        // The MIME decoder skips line breaks. Shrinking 1200 by 900 to a width of 1000 keeps the
        // 4:3 shape: 900 × 1000 / 1200 = 750.
        BufferedImage answered = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        assertEquals(1000, answered.getWidth());
        assertEquals(750, answered.getHeight());
    }

    @Test
    public void pickedPhotoWithATypeIsUploadedAndTheServerAnswerPassedOn() throws Exception {
        byte[] small = Files.readAllBytes(new File("stubs/server-data/files/sample.png").toPath());
        // With a type in the request, the answer passes on the server's reply, which names that
        // type and the size of the uploaded bytes.
        pick("{\"callbackMethod\":\"onUpload\",\"type\":\"idcard\"}", pickedImage(small));
        JsonObject answer = awaitAnswer("onUpload");
        assertEquals("idcard", answer.get("type").getAsString());
        assertEquals(small.length, answer.get("size").getAsInt());
    }

    @Test
    public void uploadRefusedByTheServerIsAnsweredAsAFailure() throws Exception {
        // the version check is done before the server setting moves to an unknown path
        TestSupport.waitFor(() -> TestSupport.exitRequests.get() > 0);
        // Uploads now go to a path the server does not serve, so it answers 404.
        System.setProperty("app.server", server.url() + "/elsewhere");
        byte[] small = Files.readAllBytes(new File("stubs/server-data/files/sample.png").toPath());
        pick("{\"callbackMethod\":\"onRefused\",\"type\":\"idcard\"}", pickedImage(small));
        // The failure reaches the page as the exception text rather than as JSON, so the whole
        // evaluated string is compared.
        TestSupport.waitFor(() -> "javascript:onRefused(java.io.IOException: HTTP 404)".equals(web.getLastEvaluatedJavascript()));

        nextTap();
        // FileProvider is reset before the camera request in this test.
        TestSupport.clearFileProviderCache();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        bridge.toOcrCamera("{\"callbackMethod\":\"onCameraRefused\",\"type\":\"idcard\"}");
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // imagePath is the file the camera was asked to write; the test fills it before returning
        // RESULT_OK without data.
        Files.write(new File(bridge.imagePath).toPath(), new byte[]{4, 5, 6});
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "javascript:onCameraRefused(java.io.IOException: HTTP 404)".equals(web.getLastEvaluatedJavascript()));
        // The photo file is deleted even though the upload failed.
        assertFalse(new File(bridge.imagePath).exists());
    }

    @Test
    public void cameraPhotoIsAnsweredAndACancelReported() throws Exception {
        TestSupport.clearFileProviderCache();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        bridge.toOcrCamera("{\"callbackMethod\":\"onCamera\"}");
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Files.write(new File(bridge.imagePath).toPath(), new byte[]{4, 5, 6});
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // BAUG is the Base64 of the bytes 4, 5, 6 written as the photo, and the file is removed
        // once the answer is sent.
        assertEquals("BAUG", awaitAnswer("onCamera").getAsJsonObject("data").get("base64Datas").getAsString());
        assertFalse(new File(bridge.imagePath).exists());

        nextTap();
        bridge.toOcrCamera("{\"callbackMethod\":\"onCancel\"}");
        capture = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled camera is answered with code 2001 and no data.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        JsonObject cancel = awaitAnswer("onCancel");
        assertEquals(2001, cancel.get("code").getAsInt());
        assertNull(cancel.get("data"));
    }
}
