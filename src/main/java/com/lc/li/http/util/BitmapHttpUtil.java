package com.lc.li.http.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BitmapHttpUtil {
    /**
     * Decodes the stream and writes it to path as JPEG at quality 100. Returns false if decoding
     * yields null, compressing fails or any step throws. Both streams are closed in every case,
     * including the caller's inputStream.
     */
    public static boolean saveBitmap(InputStream inputStream, File path){
        Bitmap bitmap = null;
        FileOutputStream out = null;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                // Opened only after a successful decode, so an undecodable stream creates no file.
                out = new FileOutputStream(path);
                boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                return saved;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
