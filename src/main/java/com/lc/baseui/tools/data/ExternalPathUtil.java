/*
 * Resolves files under the external storage root, with an option to create their parent
 * directories and the file itself.
 */
package com.lc.baseui.tools.data;

import android.os.Environment;

import com.lc.baseui.tools.FileUtil;

import java.io.File;

/**
 * 外部存储路径。文件都放在外部存储根目录下，传给前端的路径相对这个根目录。
 */
public class ExternalPathUtil {

    /**
     * 外部存储根目录
     */
    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 传给前端的路径相对的根目录，与 getBasePath 相同
     */
    public static String getExternalPath() {
        return getBasePath();
    }

    /**
     * 根目录下的文件，relativePath 如 "DCIM/a.jpg"。makeParents 为 true 时创建上级目录，文件本身不创建。
     */
    public static File getExternalFile(String relativePath, boolean makeParents) {
        // relativePath is joined under the root, so "DCIM/a.jpg" becomes <root>/DCIM/a.jpg, and a
        // single segment such as "a.jpg" has the root as its parent.
        File file = new File(getBasePath(), relativePath);
        if (makeParents) {
            // The result of mkdirs is not checked; it returns false when the directories already
            // exist, which is fine here.
            file.getParentFile().mkdirs();
        }
        return file;
    }

    /**
     * 同 getExternalFile，并创建文件（已存在时直接返回）。创建失败返回 null。
     */
    public static File createExternalFile(String relativePath, boolean makeParents) {
        File file = getExternalFile(relativePath, makeParents);
        // Without makeParents, a missing parent directory makes createFile throw inside and return
        // null, and an existing file is never replaced.
        return FileUtil.createFile(file.getParent(), file.getName(), false);
    }
}
