package com.renrimex.gcex.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import com.hjq.permissions.XXPermissions;
import com.lc.baseui.module.PermissionTipManager;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Only installed for pages opened through the "url" extra.
 */
public class ShareWebActivity$2 extends WebChromeClient {
    public final ShareWebActivity activity;

    public ShareWebActivity$2(ShareWebActivity activity1) {
        this.activity = activity1;
    }


    @Override
    public void onGeolocationPermissionsShowPrompt(final String s, final GeolocationPermissionsCallback getPermissionCallback) {
        String message = "kpw--onGeolocationPermissionsShowPrompt s: " + s + " callback: " + getPermissionCallback;
        // A finishing activity cannot host the prompt, so the location request is denied at once.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            getPermissionCallback.invoke(s, false, false);
            return;
        }
        new AlertDialog.Builder(this.activity)
                .setMessage(s + " 请求获取您的位置信息")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPermissionCallback.invoke(s, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPermissionCallback.invoke(s, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        getPermissionCallback.invoke(s, false, false);
                    }
                })
                .show();
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {

    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String message = "kpw--onPermissionRequest: " + request;
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        String message = "kpw--onPermissionRequestCanceled: " + request;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        String message = "kpw--onShowFileChooser: " + filePathCallback.toString() + " fileChooserParams: " + fileChooserParams;
        String detail = "kpw--onShowFileChooser: " + fileChooserParams.getMode() + "--" + fileChooserParams.getAcceptTypes() + "--" + fileChooserParams.isCaptureEnabled() + "--" + fileChooserParams.getTitle() + "--" + fileChooserParams.getFilenameHint() + "--" + fileChooserParams.createIntent();
        // A chooser that is still waiting is answered empty before it is replaced, so no callback
        // is left unanswered.
        if (this.activity.filePathCallback != null) {
            this.activity.filePathCallback.onReceiveValue(new Uri[0]);
            this.activity.filePathCallback = null;
        }
        this.activity.filePathCallback = filePathCallback;
        // The tip only appears when the camera is not yet granted. The request below runs either
        // way, and ShareWebActivity$6 dismisses the tip.
        if (!XXPermissions.a(activity, Manifest.permission.CAMERA)) {
            PermissionTipManager.getInstance().showTip(activity, 1);
        }
        XXPermissions xxPermissions = new XXPermissions(activity);
        xxPermissions.a(Manifest.permission.CAMERA);
        xxPermissions.a(new ShareWebActivity$6(activity));
        // Returning true takes ownership of filePathCallback. It is then answered in
        // ShareWebActivity$6 or in onActivityResult.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The page title replaces the toolbar title.
        this.activity.titleView.setText(title);
    }
}
