package com.renrimex.gcex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.smtt.sdk.WebView;

import appserver.AppServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Shared by the tests: the stub server on a copy of its data, a blocked System.exit, waits. */
public final class TestSupport {
    /** Exit requests seen since {@link #blockExit()}. */
    public static final AtomicInteger exitRequests = new AtomicInteger();

    private TestSupport() {
    }

    /** A copy of stubs/server-data, so uploads and edits stay out of the tree. */
    public static File serverData() throws Exception {
        Path source = new File("stubs/server-data").toPath();
        Path target = Files.createTempDirectory("server-data");
        try (var paths = Files.walk(source)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path dest = target.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(dest);
                } else {
                    Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return target.toFile();
    }

    /** Starts the stub server on data and points the app's server setting at it. */
    public static AppServer startServer(File data) throws Exception {
        AppServer server = AppServer.start(data, 0);
        System.setProperty("app.server", server.url());
        return server;
    }

    public static void stopServer(AppServer server) {
        System.clearProperty("app.server");
        server.stop();
    }

    /** Makes System.exit throw SecurityException instead of ending the test JVM, counting it. */
    @SuppressWarnings("removal")
    public static void blockExit() {
        exitRequests.set(0);
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitRequests.incrementAndGet();
                throw new SecurityException("exit " + status);
            }
        });
    }

    @SuppressWarnings("removal")
    public static void allowExit() {
        System.setSecurityManager(null);
    }

    /** Runs the main looper and waits (up to 10 s) for work of other threads until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Advances the main looper's clock by seconds, one second at a time. */
    public static void passSeconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** The shadow of the system web view that X5 falls back to under Robolectric. */
    public static ShadowWebView web(WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView());
    }
}
