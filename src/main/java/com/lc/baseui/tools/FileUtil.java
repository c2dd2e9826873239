/*
 * Static file helpers: a streaming copy, taking a file name from a url's path, and creating a file
 * with a choice to replace it.
 */
package com.lc.baseui.tools;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtil {

    /**
     * 拷贝文件，dest 已存在时被覆盖。成功返回 true，读写失败返回 false。
     */
    public static boolean copyFile(String src, String dest) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // The source is opened first, so if src cannot be opened, dest is never created or
            // truncated; FileOutputStream empties an existing dest.
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Flush is explicit so that buffered bytes are written before true is returned.
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Each stream is closed in its own try, so a failure closing in still lets out close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 取 url 路径的最后一段作为文件名，不含 query 和 fragment。
     * 如 "https://a.com/img/b.png?v=1" 得到 "b.png"；没有路径时返回 null。
     */
    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getLastPathSegment();
    }

    /**
     * 在 dir 下创建文件 name。replace 为 true 时先删除已存在的文件；
     * 为 false 时已存在的文件原样返回。创建失败返回 null。
     */
    public static File createFile(String dir, String name, boolean replace) {
        File file = new File(dir, name);
        // The result of delete is not checked, so if deletion fails, the old file is kept and
        // returned as if replace were false.
        if (replace && file.exists()) {
            file.delete();
        }
        try {
            if (!file.exists()) {
                // A false result from createNewFile is ignored, but a missing dir makes it throw
                // IOException, which gives null.
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
