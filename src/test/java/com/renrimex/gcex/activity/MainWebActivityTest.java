/*
 * Robolectric tests of the main web screen. Each test builds the activity, moves the main looper's
 * clock on in one-second steps through TestSupport.passSeconds, and then checks views, started
 * intents and what the shadow web view loaded, reloaded or ran. Delayed work only happens while
 * the clock is advanced, so where a passSeconds call sits relative to an assertion decides what
 * the assertion can see. The tests cover the splash countdown, routing of links by kind,
 * pull-to-refresh, reloads after a long pause or on a broadcast, screenshot reports to the page
 * and handing downloads to other apps.
 */
package com.renrimex.gcex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrimex.gcex.TestSupport;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainWebActivityTest {

    /**
     * Builds, starts and resumes the screen, then passes the first second, so the returned
     * activity already has its web view in the container; tests that need the moment before that
     * build the activity themselves.
     */
    private static MainWebActivity open() {
        MainWebActivity activity = Robolectric.buildActivity(MainWebActivity.class).setup().get();
        // the web view is attached one second after the start
        TestSupport.passSeconds(1);
        return activity;
    }

    @Test
    public void splashCountsDownThenShowsPortalHomeWithBridge() {
        MainWebActivity activity = open();
        assertEquals(View.VISIBLE, activity.helpContainer.getVisibility());
        assertEquals("跳过2秒", activity.timeButton.timeButton.getText().toString());
        // At start the screen asks for storage, and that request is the next activity started for
        // result, with request code 123.
        assertEquals(123, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // a storage denial the system no longer asks about is not asked again
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The denial is answered with the same code 123; assertSame then shows that no new
        // permission request object was recorded.
        activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());

        // Two more seconds end the countdown that the skip button shows as two seconds; after that
        // the splash hides and the web area shows.
        TestSupport.passSeconds(2);

        assertEquals(View.GONE, activity.helpContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.webViewContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.swipeRefresh.getVisibility());
        // The loading dialog is still up right after entering, and five further seconds later it
        // is closed, as the last check shows.
        assertTrue(activity.loadingDialog.isShowing());
        assertEquals(activity.webView, activity.webViewContainer.getChildAt(0));
        ShadowWebView web = TestSupport.web(activity.webView);
        assertEquals("https://portal.example/mshop/#/home", web.getLastLoadedUrl());
        // The page reaches the app through a JavaScript interface registered under the name
        // jsOpenAndroidSystem.
        assertTrue(web.getJavascriptInterface("jsOpenAndroidSystem") instanceof MainJsInterfaceActivity.JsInterface);
        TestSupport.passSeconds(5);
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void skipButtonEntersAtOnce() {
        MainWebActivity activity = open();
        // Clicking the skip button ends the splash without the clock being advanced at all.
        activity.timeButton.timeButton.performClick();
        assertEquals(View.GONE, activity.helpContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.webViewContainer.getVisibility());
    }

    @Test
    public void linksAreRoutedByKind() {
        MainWebActivity activity = open();
        WebViewClient client = activity.webView.getWebViewClient();
        ShadowWebView web = TestSupport.web(activity.webView);

        // The client claims an https tenpay page (returns true) and loads it in the same web view
        // with an extra Referer header.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://wx.tenpay.com/pay?id=1"));
        assertEquals("https://wx.tenpay.com/pay?id=1", web.getLastLoadedUrl());
        assertEquals("http://test.example", web.getLastAdditionalHttpHeaders().get("Referer"));

        // A non-web scheme is handed to the system as an ACTION_VIEW intent that carries the URL
        // unchanged.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "weixin://dl/business"));
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("weixin://dl/business", app.getDataString());

        // A portal link returns false, so the web view loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://portal.example/mshop/#/mine"));
        // a tenpay host over plain http is no payment page: it leaves like any other link
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://wx.tenpay.com/pay"));
        // The share page for the http link is started only once the looper has run for a second.
        TestSupport.passSeconds(1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareWebActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://wx.tenpay.com/pay", share.getStringExtra("url"));
        // getBooleanExtra is given true as its default here, so a false result means the extra is
        // present and set to false.
        assertFalse(share.getBooleanExtra("isShare", true));
    }

    @Test
    public void pullToRefreshReloadsAndStopsWhenThePageFinishes() throws Exception {
        // No second is passed here, so the web view is not attached yet when the first pull
        // arrives.
        MainWebActivity activity = Robolectric.buildActivity(MainWebActivity.class).setup().get();
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it lets
        // the test fire a pull without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // a pull before the web view is there has nothing to reload yet
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefresh)).onRefresh();
        TestSupport.passSeconds(1);
        // Once the web view is attached, a pull while refreshing reloads once; the count of 1 also
        // shows that the earlier pull reloaded nothing.
        activity.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefresh)).onRefresh();
        assertEquals(1, TestSupport.web(activity.webView).getReloadInvocations());

        // A finished page load turns the refresh spinner off.
        activity.webView.getWebViewClient().onPageFinished(activity.webView, "https://portal.example/mshop/#/home");
        assertFalse(activity.swipeRefresh.isRefreshing());
    }

    @Test
    public void reloadsAfterALongPauseOrOnRefreshBroadcast() {
        ActivityController<MainWebActivity> controller = Robolectric.buildActivity(MainWebActivity.class).setup();
        MainWebActivity activity = controller.get();
        TestSupport.passSeconds(1);
        ShadowWebView web = TestSupport.web(activity.webView);

        controller.pause();
        // Pausing leaves shouldCheckRefresh cleared.
        assertFalse(activity.shouldCheckRefresh);
        // lastPauseTime is set 30 000 ms back, so the resume sees a 30-second pause, and that does
        // not reload.
        activity.lastPauseTime = new Date(System.currentTimeMillis() - 30_000);
        controller.resume();
        assertEquals(0, web.getReloadInvocations());

        controller.pause();
        // A 61-second pause is long enough for the resume to reload once, so the limit lies above
        // 30 seconds and at or below 61.
        activity.lastPauseTime = new Date(System.currentTimeMillis() - 61_000);
        controller.resume();
        assertEquals(1, web.getReloadInvocations());

        // The refresh broadcast reloads the page once the looper runs, taking the count from 1 to
        // 2.
        activity.sendBroadcast(new Intent("BROADCAST_REFRESH"));
        TestSupport.passSeconds(1);
        assertEquals(2, web.getReloadInvocations());

        // a closed screen hears no more refreshes
        controller.pause().stop().destroy();
        // After destroy the receiver is gone, so the same broadcast leaves the count at 2.
        activity.sendBroadcast(new Intent("BROADCAST_REFRESH"));
        TestSupport.passSeconds(1);
        assertEquals(2, web.getReloadInvocations());
    }

    @Test
    public void screenshotIsReportedToThePageOnce() throws Exception {
        MainWebActivity activity = open();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "Screenshot_1.png");
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/Screenshots");
        // The row is dated one second ahead of now and filed under Pictures/Screenshots with a
        // Screenshot_ display name.
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis() + 1000);
        values.put(MediaStore.Images.ImageColumns.WIDTH, 100);
        values.put(MediaStore.Images.ImageColumns.HEIGHT, 200);
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The media store chooses the file path, which is read back from the DATA column; the test
        // writes the bytes 1, 2, 3 there.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File shot = new File(cursor.getString(0));
            shot.getParentFile().mkdirs();
            Files.write(shot.toPath(), new byte[]{1, 2, 3});
        }

        // the media store tells its observers of the new image, twice here
        activity.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // Two change notices for one image must still lead to a single recorded path, as the size
        // check at the end shows.
        activity.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        TestSupport.passSeconds(1);

        String js = TestSupport.web(activity.webView).getLastEvaluatedJavascript();
        // The page gets a call of onAndroidAppScreenshotEvent with code 0; AQID is the Base64 of
        // the three bytes 1, 2, 3.
        assertTrue(js, js.startsWith("javascript:onAndroidAppScreenshotEvent({\"code\":0"));
        assertTrue(js, js.contains("\"base64Datas\":\"AQID\""));
        assertEquals(1, activity.screenShotManager.screenShotPaths.size());
    }

    @Test
    public void downloadsAreHandedToOtherApps() {
        MainWebActivity activity = open();
        ShadowWebView web = TestSupport.web(activity.webView);
        // The start of a PDF download is handed to another app as ACTION_VIEW on the same URL.
        web.getDownloadListener().onDownloadStart("https://portal.example/a.pdf", "ua", "", "application/pdf", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://portal.example/a.pdf", view.getDataString());

        // Once the looper runs, a download-complete broadcast makes the screen start one more
        // activity.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        TestSupport.passSeconds(1);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
