/*
 * Robolectric tests of the app's integrity and version checks, each run against an AppServer
 * started before the test and stopped after it. One test starts MainWebActivity and reads the
 * toast once an exit has been requested. The other fetches version answers through the app's HTTP
 * manager with ask, hands each to WelcomImgService.Companion.checkAppVersion and checks the
 * started activity with nextStarted. Between the optional and forced cases it edits the server's
 * app-version.json.
 */
package com.renrimex.gcex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lc.li.http.constants.HttpConstants;
import com.lc.li.http.listener.HttpListener;
import com.lc.li.http.manager.HttpModuleMyManager;
import com.lc.module.http.bean.ResAppVersion;
import com.lc.module.service.BaseModuleService;
import com.renrimex.gcex.TestSupport;
import com.renrimex.gcex.activity.MainWebActivity;

import appserver.AppServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ui.UpdateAppActivity;
import update.UpdateAppUtils;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private File data;
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        data = TestSupport.serverData();
        server = TestSupport.startServer(data);
        TestSupport.blockExit();
        // pointAppAt takes the running server, so it must follow startServer.
        TestSupport.pointAppAt(server);
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    @Test
    public void aCertificateOtherThanTheReleaseOneShowsTheIntegrityToastAndExits() throws Exception {
        Robolectric.buildActivity(MainWebActivity.class).setup();
        // Waiting for a counted exit request lets the check finish before the toast is read, and
        // only the latest toast's text is compared.
        TestSupport.waitFor(() -> TestSupport.exitRequests.get() > 0);
        assertEquals("当前APP完整性校验失败，即将退出。", ShadowToast.getTextOfLatestToast());
    }

    /** What the server answers to a check from versionId. */
    private static ResAppVersion ask(String versionId) throws InterruptedException {
        // Both callbacks fill this reference, so waitFor ends on failure as well as success; the
        // body is cast to String, so the raw JSON text is what Gson maps to ResAppVersion.
        AtomicReference<Object> answer = new AtomicReference<>();
        String url = HttpConstants.url("https://app-server.example/mshop-customer-restful/restful/customer/app/getAppVersion?appType=android&versionId=" + versionId);
        HttpModuleMyManager.getInstance().httpService.get(url, null, new HttpListener() {
            @Override
            public void onSuccess(Object body) {
                answer.set(body);
            }

            @Override
            public void onError(int code, String message) {
                answer.set(new AssertionError(code + " " + message));
            }
        });
        TestSupport.waitFor(() -> answer.get() != null);
        return BaseModuleService.gson.fromJson((String) answer.get(), ResAppVersion.class);
    }

    private static Intent nextStarted() {
        // Robolectric removes the intent it returns and gives null when none is pending, so each
        // call sees only the starts made since the previous one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void updateFlagsFromTheServerShowTheUpdateScreen() throws Exception {
        WelcomImgService service = new WelcomImgService();

        // AppServer.appVersion answers updateFlag 0 when versionId equals the release versionName,
        // 2 when the release is forced and 1 otherwise; the test expects no screen to start for
        // 1.0.0.
        WelcomImgService.Companion.checkAppVersion(service, ask("1.0.0"));
        assertNull(nextStarted());

        ResAppVersion optional = ask("0.9.0");
        assertEquals("1", optional.getUpdateFlag());
        WelcomImgService.Companion.checkAppVersion(service, optional);
        assertEquals(UpdateAppActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("发现新版本", UpdateAppUtils.c.a().a_4);
        assertEquals("https://app-server.example/download/gcex-1.0.0.apk", UpdateAppUtils.c.a().c_4);
        assertFalse(UpdateAppUtils.c.a().d.e);

        File versionFile = new File(data, "app-version.json");
        // AppServer reads app-version.json again on every version request, so the edit applies to
        // the next ask without a restart; the replace only matches that exact spacing, and any
        // other spacing leaves the flag at 1.
        Files.writeString(versionFile.toPath(), Files.readString(versionFile.toPath()).replace("\"forced\": false", "\"forced\": true"));
        ResAppVersion forced = ask("0.9.0");
        assertEquals("2", forced.getUpdateFlag());
        WelcomImgService.Companion.checkAppVersion(service, forced);
        assertEquals(UpdateAppActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(UpdateAppUtils.c.a().d.e);
    }
}
