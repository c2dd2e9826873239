/*
 * Builds two dialogs. The share sheet sits at the bottom of the screen and has two share entries
 * and a cancel row. Both share entries check that one fixed package is installed, then call the
 * ShareCallback or show a toast, and always dismiss. Each click, show and dismiss is reported to
 * the SensorsDataAPI analytics library. The show and dismiss listeners share the static
 * SensorsDataUtils.lastReportTime to measure how long the sheet stayed open. The yes/no dialog
 * loads a web page and closes through YesClickListener and NoClickListener.
 */
package com.lc.baseui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lc.baseui.R;
import com.lc.baseui.tools.SensorsDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import org.json.JSONObject;

public final class CommonDialog {

    /**
     * Returns the dialog already shown; the caller only needs it to dismiss the dialog early.
     */
    public static Dialog createShareDialog(final Context context, final ShareCallback shareCallback) {
        final Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
        // The keyboard starts hidden, and if it opens the window resizes instead of being covered.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.alert_dialog_share_layout, null);
        // Asks for more width than any screen gives, so the sheet spreads across the full window
        // width.
        view.setMinimumWidth(10000);

        LinearLayout llShareWechat = view.findViewById(R.id.ll_share_wechat);
        LinearLayout llShareWechatFriend = view.findViewById(R.id.ll_share_wechat_friend);
        RelativeLayout cancle = view.findViewById(R.id.rl_cancle);
        llShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                boolean isWechat = true;
                // getPackageInfo throws NameNotFoundException when the package is absent, which is
                // the only way isWechat becomes false.
                PackageManager pm = context.getPackageManager();
                try {
                    pm.getPackageInfo("com.tencent.mm",
                            PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    isWechat = false;
                }
                if (isWechat) {
                    // The callback runs before the analytics event, so a tracking failure cannot
                    // stop the share.
                    shareCallback.onWechatClick();

                    try {
                        JSONObject properties = SensorsDataUtils.getCommonProperties();
                        properties.put("element_name", "微信");
                        properties.put("view_name", "分享弹窗");
                        SensorsDataAPI.sharedInstance().track("Zc_click", properties);
                        // flush sends the queued event right away instead of waiting for the
                        // library's next batch.
                        SensorsDataAPI.sharedInstance().flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "您还未安装微信，请先安装微信", Toast.LENGTH_LONG).show();
                }

                // Dismissal happens whether or not the package was found, which also fires the
                // dismiss listener below.
                dialog.dismiss();
                // Passes the click to the analytics auto-track helper after the handler's own
                // work.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        llShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                boolean isWechat = true;
                PackageManager pm = context.getPackageManager();
                try {
                    pm.getPackageInfo("com.tencent.mm",
                            PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    isWechat = false;
                }
                if (isWechat) {
                    // Same flow as the entry above, but it calls onWechatCircleClick and reports a
                    // different element name.
                    shareCallback.onWechatCircleClick();

                    try {
                        JSONObject properties = SensorsDataUtils.getCommonProperties();
                        properties.put("element_name", "朋友圈");
                        properties.put("view_name", "分享弹窗");
                        SensorsDataAPI.sharedInstance().track("Zc_click", properties);
                        SensorsDataAPI.sharedInstance().flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(context, "您还未安装微信，请先安装微信", Toast.LENGTH_LONG).show();
                }

                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel only closes the sheet; the dismiss listener still records the close
                // event.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    // Stores the show time in shared static state that onDismiss reads later to
                    // compute the duration.
                    SensorsDataUtils.lastReportTime = System.currentTimeMillis();

                    JSONObject properties = SensorsDataUtils.getCommonProperties();
                    properties.put("popup_name", "分享弹窗");
                    SensorsDataAPI.sharedInstance().track("Zc_popup", properties);
                    SensorsDataAPI.sharedInstance().flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    // Elapsed milliseconds since the last stored report time, for example shown at
                    // 1000 and dismissed at 4500 gives a duration of 3500.
                    long duration = System.currentTimeMillis() - SensorsDataUtils.lastReportTime;
                    JSONObject properties = SensorsDataUtils.getCommonProperties();
                    properties.put("popup_name", "分享弹窗");
                    properties.put("duration", duration);
                    properties.put("view_name", "分享弹窗");
                    // This runs for every kind of close: a share entry, cancel, a touch outside,
                    // or back.
                    SensorsDataAPI.sharedInstance().track("Zc_popup_close", properties);
                    SensorsDataAPI.sharedInstance().flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Bottom gravity with these offsets anchors the sheet at the screen bottom; the attributes
        // are applied before the content is set and the dialog is shown.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        // Touching outside cancels the dialog, and that also triggers the dismiss listener and its
        // analytics event.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    /**
     * Shows the consent page with yes and no buttons. Both close the dialog; only yes then calls
     * yesCallback.
     */
    public static Dialog createYesNoDialog(Context context, OnYesCallback yesCallback) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_yes_no);
        WebView webView = dialog.findViewById(R.id.webView);
        // Keeps link clicks inside this WebView instead of handing them to another app.
        webView.setWebViewClient(new SameViewLinkClient());
        String url = "https://web.example/zc-oss/mshop/html/dialog.html";
        webView.loadUrl(url);
        // Each load is also passed to JSHookAop, the analytics library's web hook, with the same
        // URL.
        JSHookAop.loadUrl(webView, url);
        dialog.findViewById(R.id.tv_yes).setOnClickListener(new YesClickListener(dialog, yesCallback));
        // A null callback means "no" only closes the dialog.
        dialog.findViewById(R.id.tv_no).setOnClickListener(new NoClickListener(dialog, null));
        dialog.show();
        return dialog;
    }

    public interface ShareCallback {
        void onWechatCircleClick();

        void onWechatClick();
    }

    public interface OnYesCallback {
        void onYes();
    }

    public interface OnNoCallback {
        void onNo();
    }

    /**
     * Loads every clicked URL in the same view and returns true, so the WebView does not handle
     * the navigation itself.
     */
    public static final class SameViewLinkClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            JSHookAop.loadUrl(view, url);
            return true;
        }
    }

    /**
     * Dismisses first and then calls onYes if a callback is set, so the callback runs with the
     * dialog already closed.
     */
    public static final class YesClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public final CommonDialog.OnYesCallback yesCallback;

        public YesClickListener(Dialog dialog, CommonDialog.OnYesCallback yesCallback) {
            this.dialog = dialog;
            this.yesCallback = yesCallback;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dialog.dismiss();
            if (yesCallback != null) {
                yesCallback.onYes();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Same as YesClickListener, but it calls onNo; a null callback makes it a plain close button.
     */
    public static final class NoClickListener implements View.OnClickListener {
        public final Dialog dialog;
        public final CommonDialog.OnNoCallback noCallback;

        public NoClickListener(Dialog dialog, CommonDialog.OnNoCallback noCallback) {
            this.dialog = dialog;
            this.noCallback = noCallback;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dialog.dismiss();
            if (noCallback != null) {
                noCallback.onNo();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
