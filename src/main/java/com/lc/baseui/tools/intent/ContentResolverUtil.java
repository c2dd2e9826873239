/*
 * Resolves a Uri to a file path by querying the content provider and reading the data column of
 * the first matching row, returning null when nothing matches or the query fails.
 */
package com.lc.baseui.tools.intent;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ContentResolverUtil {

    public static String getDataColumn(Context context, Uri uri, String selection) {
        Cursor cursor = null;
        String filePath = null;
        try {
            cursor = context.getContentResolver().query(uri, null, selection, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Throws when the result has no data column; the catch below turns that case into
                // a null result.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                filePath = cursor.getString(column_index);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception, so the query never
            // leaks it.
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }
}
