/*
 * Decides whether the newest image in the media store is a new screenshot and reports its path. A
 * MediaContentObserver's onChange calls handleMediaContentChange, which reads the newest row, and
 * isScreenShot filters that row by time taken, by the paths already reported, by size against the
 * screen, and by keywords in the path. The owner must assign contentResolver and register the
 * observers. stopListen unregisters them and clears the listener and the reported paths.
 */
package com.renrimex.gcex.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Watches the media store for new screenshots. Its owner registers the two observers itself; each
 * new screenshot's path reaches the listener once.
 */
public class ScreenShotListenManager {

    /**
     * Words that a screenshot's file path holds.
     */
    public static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};

    /**
     * The screen size in pixels; an image larger than the screen is no screenshot. Cached here,
     * cleared by resetStatics.
     */
    public static Point screenRealSize;

    /**
     * Used only to measure the screen again when screenRealSize is null.
     */
    public final Context context;
    /**
     * These are the paths already handed to the listener. isScreenShot rejects any path in this
     * list, so one screenshot seen by both observers, or by several change events, is reported
     * once. The list grows until stopListen clears it.
     */
    public final List<String> screenShotPaths = new ArrayList<>();
    /**
     * Only images taken at or after this time count.
     */
    public long lastShotTime;
    /**
     * The owner sets this. handleMediaContentChange queries through it, and stopListen unregisters
     * through it, skipping that step when it is null.
     */
    public ContentResolver contentResolver;
    public MediaContentObserver internalObserver;
    public MediaContentObserver externalObserver;
    /**
     * Bound to the main looper, so an observer built with this handler gets onChange, and calls
     * the listener, on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public OnScreenShotListener listener;

    /**
     * Each constructor overwrites the static size, so the manager built last sets the size that
     * every instance uses.
     */
    public ScreenShotListenManager(Context context) {
        this.context = context;
        screenRealSize = getScreenSize(context);
    }

    /**
     * After this, the next isScreenShot call measures the screen again.
     */
    public static void resetStatics() {
        screenRealSize = null;
    }

    /**
     * widthPixels and heightPixels follow the current orientation, which is why isScreenShot
     * accepts an image either way round.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    /**
     * Nulling the observers makes a second call skip unregistering. Clearing the paths lets a
     * later listen report an earlier path again. With the listener null, a change still being
     * handled reports nothing.
     */
    public void stopListen() {
        if (contentResolver != null) {
            if (internalObserver != null) {
                contentResolver.unregisterContentObserver(internalObserver);
            }
            if (externalObserver != null) {
                contentResolver.unregisterContentObserver(externalObserver);
            }
        }
        internalObserver = null;
        externalObserver = null;
        screenShotPaths.clear();
        listener = null;
    }

    /**
     * Reads the newest image of the store and hands it on when it is a new screenshot.
     */
    public void handleMediaContentChange(Uri contentUri) {
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.WIDTH, MediaStore.Images.ImageColumns.HEIGHT};
        // Sorting by DATE_ADDED descending puts the newest image first, so only the first row is
        // read. try-with-resources closes the cursor on every way out, including the early return.
        try (Cursor cursor = contentResolver.query(contentUri, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // getColumnIndexOrThrow throws when a column is missing. The catch below swallows that
            // like any other failure, so nothing is reported.
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN));
            int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.HEIGHT));
            // When no listener is set, the path is not recorded, so the same image can still be
            // reported once a listener exists.
            if (isScreenShot(path, dateTaken, width, height) && listener != null) {
                screenShotPaths.add(path);
                listener.onScreenShot(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isScreenShot(String path, long dateTaken, int width, int height) {
        // lastShotTime starts at 0, so until the owner sets it, any image with a non-negative time
        // taken passes. Null and already reported paths are rejected before the screen is
        // measured.
        if (path == null || dateTaken < lastShotTime || screenShotPaths.contains(path)) {
            return false;
        }
        // This refills the size after resetStatics.
        if (screenRealSize == null) {
            screenRealSize = getScreenSize(context);
        }
        // A screenshot taken in either orientation fits the screen one way round.
        boolean fits = (width <= screenRealSize.x && height <= screenRealSize.y)
                || (height <= screenRealSize.x && width <= screenRealSize.y);
        // For example, on a 1080×2340 screen, a 2340×1080 landscape shot fails the first pair but
        // passes the second. An image of 1080×2400 fails both pairs and is rejected.
        if (!fits) {
            return false;
        }
        // Locale.ROOT makes the lowering independent of the device language. The keywords are
        // lower case, so "Screenshot_01.png" matches "screenshot".
        String lowerPath = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lowerPath.contains(keyword)) {
                return true;
            }
        }
        // A path that fits the screen but holds no keyword is rejected.
        return false;
    }

    /**
     * This is an inner class, so each observer calls back into the manager that created it.
     */
    public class MediaContentObserver extends ContentObserver {
        public final Uri contentUri;

        public MediaContentObserver(Uri contentUri, Handler handler) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The change event carries no URI here, so the observer's own contentUri decides which
            // store is read.
            handleMediaContentChange(contentUri);
        }
    }

    public interface OnScreenShotListener {
        void onScreenShot(String imgPath);
    }
}
