package com.renrimex.gcex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lc.baseui.widget.progress.GifShowDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

/**
 * Shows a loading dialog at each page start and hides it at page finish. It also routes payment
 * and app-scheme URLs.
 */
public class ShareWebActivity$1 extends WebViewClient {
    public final ShareWebActivity activity;

    public ShareWebActivity$1(ShareWebActivity shareWebActivity) {
        this.activity = shareWebActivity;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // Recording the started URL lets the URL override below spot a load of the same address.
        this.activity.currentUrl = str;
        this.activity.dismissDialog();
        //创建 Dialog
        if (this.activity.loadingDialog == null) {
            this.activity.loadingDialog = GifShowDialog.createGifDialog(this.activity);
        }
        this.activity.loadingDialog.show();
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        String message = "kpw--onReceivedError webResourceRequest: " + webResourceRequest + " webResourceError: " + webResourceError;
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {

    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        String message = "kpw--onReceivedHttpError webResourceRequest: " + webResourceRequest + " webResourceResponse: " + webResourceResponse;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This address broadcasts BROADCAST_PAYSUCESS with the URL and finishes the activity. The
        // checks below still run on the same URL.
        if (url.contains("https://portal.example")) {
            Intent intent = new Intent("BROADCAST_PAYSUCESS");
            intent.putExtra("url", url);
            this.activity.sendBroadcast(intent);
            this.activity.finish();
        }
        // A URL equal to the current one is loaded by the view itself and reported as handled.
        if (this.activity.currentUrl != null && this.activity.currentUrl.equals(url)) {
            view.loadUrl(url);
            return true;
        } else if (url.contains("https://wx.tenpay.com")) {
            //微信支付
            HashMap<String, String> extraHeaders = new HashMap<>();
            // The wx.tenpay.com page is loaded with an added Referer header.
            extraHeaders.put("Referer", "http://test.example");
            view.loadUrl(url, extraHeaders);
            return true;
        } else if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
            //跳转微信或者支付宝
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error cancels the load.
        sslErrorHandler.cancel();
    }


    @Override
    public void onPageFinished(WebView webView, String s) {
        this.activity.dismissDialog();
    }
}
