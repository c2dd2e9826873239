/*
 * Starts common system intents: a media-scanner broadcast for one file, an image picker, and the
 * camera with an optional output file. Each method returns silently when its required argument is
 * null or empty. Picker and camera results come back to the activity's onActivityResult under
 * fixed request codes.
 */
package com.lc.baseui.tools.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class IntentCommonUtil {

    public static void scanMediaFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (context == null) {
            return;
        }

        Uri uri = Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);

        context.sendBroadcast(intent);
    }

    public static void pickImage(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The caller's onActivityResult must check request code 1015 to receive the picked image.
        activity.startActivityForResult(intent, 1015);
    }

    public static void captureImage(Activity activity, String outputPath) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!TextUtils.isEmpty(outputPath)) {
            // The Uri comes from UriAndroidUtil, so on Android N and later it is a content Uri the
            // camera app can write to.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, UriAndroidUtil.getUriForFile(activity, new File(outputPath)));
        }
        activity.startActivityForResult(intent, 1010);
    }
}
