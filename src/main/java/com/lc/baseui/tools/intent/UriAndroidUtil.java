/*
 * Converts a File into a Uri that can be handed to other apps, choosing the form by Android
 * version.
 */
package com.lc.baseui.tools.intent;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriAndroidUtil {

    public static Uri getUriForFile(Context context, File file) {
        Uri uri;
        if (context == null || file == null) {
            // Null context or file fails fast here rather than later inside FileProvider.
            throw new NullPointerException();
        }
        String packageName = context.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider", for example
            // com.example.app.fileprovider, which must match a provider declared in the manifest.
            uri = FileProvider.getUriForFile(context.getApplicationContext(), packageName + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

}
