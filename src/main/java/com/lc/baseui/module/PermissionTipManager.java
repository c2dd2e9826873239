/*
 * Shows a dialog explaining why a permission is requested, with at most one dialog open, through a
 * lazily created shared instance that remembers the current dialog.
 */
package com.lc.baseui.module;

import android.app.Activity;

import com.lc.baseui.widget.dialog.PermissionTipDialog;

/**
 * 申请权限时在页面顶部显示权限用途说明，申请结束后关闭
 */
public class PermissionTipManager {

    /**
     * Set on the first getInstance call and returned unchanged after that.
     */
    public static PermissionTipManager instance;

    /**
     * 当前显示的提示框，没有时为 null
     */
    public PermissionTipDialog tipDialog;

    public static PermissionTipManager getInstance() {
        if (instance == null) {
            instance = new PermissionTipManager();
        }
        return instance;
    }

    /**
     * 显示权限说明。type：0 存储权限，1 相机权限。之前的提示框先关闭。
     */
    public void showTip(Activity activity, int type) {
        // Closing the previous dialog first means a second call in a row replaces the earlier tip
        // instead of stacking dialogs.
        dismissTip(activity);
        String title;
        String content;
        // Only 1 selects the camera text, so 0 and any unknown value fall through to the storage
        // text.
        if (type == 1) {
            title = "相机权限使用说明";
            content = "用于拍照、扫描和上传图片。";
        } else {
            title = "存储权限使用说明";
            content = "用于选择相册图片、保存图片和下载文件到本地。";
        }
        tipDialog = new PermissionTipDialog(activity);
        tipDialog.showTip(title, content);
    }

    /**
     * 关闭权限说明，没有显示时什么也不做
     */
    public void dismissTip(Activity activity) {
        if (tipDialog != null) {
            tipDialog.dismiss();
            // Cleared so that a repeated dismiss, or the dismiss inside the next showTip, does
            // nothing.
            tipDialog = null;
        }
    }
}
