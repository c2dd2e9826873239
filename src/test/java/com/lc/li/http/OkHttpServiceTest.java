/*
 * Tests of OkHttpService against a stub server that is started fresh before each test and stopped
 * after it. They cover get's callbacks for a served file, a missing file and an unreachable
 * server, the query built from params, and isValid's checks of scheme and file extension.
 */
package com.lc.li.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lc.li.http.listener.HttpListener;
import com.lc.li.http.service.impl.OkHttpService;
import com.renrimex.gcex.TestSupport;

import appserver.AppServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpServiceTest {
    private AppServer server;
    private final OkHttpService service = new OkHttpService();

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer(TestSupport.serverData());
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    /** "ok:body" or "error:code" of a request. */
    private static String await(java.util.function.Consumer<HttpListener> request) throws InterruptedException {
        // The callback may arrive on another thread, and AtomicReference makes the value it sets
        // visible to waitFor.
        AtomicReference<String> result = new AtomicReference<>();
        request.accept(new HttpListener() {
            @Override public void onSuccess(Object body) { result.set("ok:" + body); }
            @Override public void onError(int code, String message) { result.set("error:" + code); }
        });
        TestSupport.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void getAnswersTheBodyOrTheError() throws Exception {
        // The expected body is read from the stub's data folder, relative to the working
        // directory.
        String body = new String(Files.readAllBytes(Paths.get("stubs/server-data/files/sample.txt")), "UTF-8");
        assertEquals("ok:" + body, await(l -> service.get(server.url() + "/files/sample.txt", null, l)));
        assertEquals("error:404", await(l -> service.get(server.url() + "/files/none.txt", null, l)));
        String stopped = server.url();
        // Once the server is stopped, the request cannot connect and is expected to fail with code
        // -1. The address was taken while the server was still up.
        server.stop();
        assertEquals("error:-1", await(l -> service.get(stopped + "/files/sample.txt", null, l)));
    }

    @Test
    public void getAppendsItsParamsAsTheQuery() throws Exception {
        String answer = await(l -> service.get(server.url() + "/mshop-customer-restful/restful/customer/app/getAppVersion",
                "appType=android&versionId=1.0.0", l));
        assertTrue(answer, answer.contains("\"updateFlag\":\"0\""));
    }

    @Test
    public void isValidChecksTheAddressAndTheFormat() {
        assertTrue(service.isValid("https://files.example/a/report.pdf", "pdf"));
        // A null format accepts an address with no extension at all.
        assertTrue(service.isValid("https://files.example/a/report", null));
        assertFalse(service.isValid("https://files.example/a/report.doc", "pdf"));
        // The ftp scheme is rejected even though the extension matches.
        assertFalse(service.isValid("ftp://files.example/report.pdf", "pdf"));
    }
}
