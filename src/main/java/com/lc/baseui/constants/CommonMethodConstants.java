/*
 * Helper that builds a timestamped JPEG path under the DCIM directory name inherited from
 * FileConstants. The file is resolved through ExternalPathUtil, and the method returns null when
 * no file is obtained.
 */
package com.lc.baseui.constants;

import android.content.Context;

import com.lc.baseui.tools.data.ExternalPathUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 管理相关函数的常量
 */
public class CommonMethodConstants implements FileConstants {
    /**
     * 創建圖片路徑
     */
    public static String createImagePath(Context context) {
        // 照片命名
        String cameraPath = null;
        Long tsLong = System.currentTimeMillis();
        // The name has one-second resolution, so two calls within the same second produce the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(tsLong));
        String fileName = dcimDirectory + File.separator + timeStamp + ".jpg";
        File photoFile = ExternalPathUtil.getExternalFile(fileName,true);
        if(photoFile != null)cameraPath = photoFile.getAbsolutePath();
        return cameraPath;
    }
}
