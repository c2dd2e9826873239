package com.renrimex.gcex.activity;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.lc.baseui.constants.CommonMethodConstants;
import com.lc.baseui.module.PermissionTipManager;
import com.lc.baseui.tools.intent.IntentCommonUtil;

import java.util.List;

/**
 * Receives the camera permission result requested from the file chooser. Both outcomes dismiss the
 * tip.
 */
public class ShareWebActivity$6 implements OnPermissionCallback {
    public final ShareWebActivity activity;

    public ShareWebActivity$6(ShareWebActivity shareWebActivity) {
        this.activity = shareWebActivity;
    }

    @Override
    public void a(@NonNull List<String> permissions, boolean all) {
        String message = "kpw--onGranted " + permissions + " allGranted: " + all;
        PermissionTipManager.getInstance().dismissTip(this.activity);
        // A partial grant is treated like a denial, and the chooser is answered empty.
        if (all) {
            // photoPath has to be set before the capture starts, because onActivityResult reads it
            // for request 1010.
            this.activity.photoPath = CommonMethodConstants.createImagePath(this.activity);
            IntentCommonUtil.captureImage(this.activity, this.activity.photoPath);
        } else if (this.activity.filePathCallback != null) {
            this.activity.filePathCallback.onReceiveValue(new Uri[0]);
            this.activity.filePathCallback = null;
        }
    }

    @Override
    public void b(@NonNull List<String> permissions, boolean never) {
        PermissionTipManager.getInstance().dismissTip(this.activity);
        String message = "kpw--onGranted " + permissions + " doNotAskAgain: " + never;
        // A denial answers the chooser empty, whether or not asking again is blocked.
        if (this.activity.filePathCallback != null) {
            this.activity.filePathCallback.onReceiveValue(new Uri[0]);
            this.activity.filePathCallback = null;
        }
    }
}
