package com.renrimex.gcex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.tencent.smtt.sdk.WebView;

import appserver.AppServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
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

    /** Starts the stub server on data; the app's addresses stay as they are. */
    public static AppServer startServer(File data) throws Exception {
        return AppServer.start(data, 0);
    }

    /** Points the app's server setting at server: its version check then runs against it. */
    public static void pointAppAt(AppServer server) {
        System.setProperty("app.server", server.url());
    }

    public static void stopServer(AppServer server) {
        System.clearProperty("app.server");
        server.stop();
    }

    /**
     * From here on the app's System.exit throws SecurityException instead of ending the test JVM;
     * the requests are counted from zero.
     */
    @SuppressWarnings("removal")
    public static synchronized void blockExit() {
        exitRequests.set(0);
        if (!(System.getSecurityManager() instanceof ExitBlocker)) {
            System.setSecurityManager(new ExitBlocker());
        }
    }

    @SuppressWarnings("removal")
    private static final class ExitBlocker extends SecurityManager {
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        /** Blocks the exits the app asks for; the test runner's own exit at the end goes through. */
        @Override
        public void checkExit(int status) {
            boolean fromApp = StackWalker.getInstance().walk(frames -> frames.anyMatch(
                    f -> !f.getClassName().startsWith(TestSupport.class.getName())
                            && (f.getClassName().startsWith("com.renrimex.") || f.getClassName().startsWith("com.lc."))));
            if (fromApp) {
                exitRequests.incrementAndGet();
                throw new SecurityException("exit " + status);
            }
        }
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

    /**
     * Forgets the storage roots FileProvider keeps from the first test that asked, since each
     * test has storage of its own.
     */
    public static void clearFileProviderCache() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The shadow of the system web view that X5 falls back to under Robolectric. */
    public static ShadowWebView web(WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView());
    }
}
