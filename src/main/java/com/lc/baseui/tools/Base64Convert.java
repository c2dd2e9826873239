/*
 * Reads a whole file into memory and returns it as one line of Base64, or null on any read error.
 */
package com.lc.baseui.tools;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件转 Base64
 */
public class Base64Convert {

    /**
     * 读取整个文件并转成 Base64（NO_WRAP，不换行）。文件读取失败时返回 null。
     */
    public static String encodeFileToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The file is read in 8 KB chunks but buffered whole, so memory holds the raw bytes
            // and then a string of about 4/3 their size; for example, 3 bytes become 4 characters.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // in stays null when opening the file fails, so close runs only on a stream that was
            // opened.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
