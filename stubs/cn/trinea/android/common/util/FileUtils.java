// Stand-in for trinea android-common (cn.trinea.android.common.util.FileUtils), which is not served:
// file size look-up.
package cn.trinea.android.common.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** The size in bytes of the file at path, or -1 when there is no such file. */
    public static long getFileSize(String path) {
        if (path == null || path.trim().isEmpty()) {
            return -1;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : -1;
    }
}
