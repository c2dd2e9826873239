/*
 * Answers JavaScript calls from the web page hosted in MainJsInterfaceActivity. Each
 * @JavascriptInterface method parses the JSON text into a request bean with the inherited
 * parseJson, keeps its callback name in the inherited callbackMethod field, does the work and
 * replies through the activity's callback JS service. The two save methods first pass the
 * inherited isClickAllowed gate and build a target file under external storage. Only then do they
 * start an asynchronous download through MainModuleHttpManager, whose listener sends the result
 * later: 0 for success, otherwise a MainJsResponseCode value.
 */
package com.renrimex.gcex.h5.service;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.lc.baseui.bean.var.RepJsVersionBean;
import com.lc.baseui.constants.FileConstants;
import com.lc.baseui.tools.FileUtil;
import com.lc.baseui.tools.data.ExternalPathUtil;
import com.lc.baseui.tools.intent.IntentCommonUtil;
import com.lc.baseui.webview.BaseJsInterfaceAndroidService;
import com.lc.baseui.webview.bean.BaseReqJsTransAndroidObjectParam;
import com.lc.baseui.webview.bean.impl.req.ReqDownLoadSaveToLocalParam;
import com.lc.baseui.webview.bean.impl.req.ReqImgSaveToAlbumParam;
import com.lc.li.http.listener.HttpListener;
import com.renrimex.gcex.activity.MainJsInterfaceActivity;
import com.renrimex.gcex.h5.constants.MainJsResponseCode;
import com.renrimex.gcex.http.MainModuleHttpManager;

import java.io.File;
import java.util.UUID;

public class MainJsInterfaceAndroidServiceImpl extends BaseJsInterfaceAndroidService {
    /**
     * The same object as the inherited activity, cast once so the callback JS service can be
     * reached; the constructor throws ClassCastException for any other Activity type.
     */
    public MainJsInterfaceActivity mainActivity;

    public MainJsInterfaceAndroidServiceImpl(Activity context) {
        super(context);
        mainActivity = (MainJsInterfaceActivity)context;
    }

    /**
     * 获取app版本号
     */
    @JavascriptInterface
    public void getAppVersion(String text) {
        BaseReqJsTransAndroidObjectParam reqParam = parseJson(ReqDownLoadSaveToLocalParam.class, text);
        // A missing or unreadable request still gets a version reply; only the callback name
        // becomes null.
        callbackMethod = reqParam != null ? reqParam.getCallbackMethod() : null;

        RepJsVersionBean repJsVersionBean = new RepJsVersionBean();

        String version;
        PackageManager pm = activity.getPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the page receives an empty version string instead of no
            // reply.
            version = "";
        }
        repJsVersionBean.setVersion(version);

        mainActivity.getCallbackJsService().callbackAppVersion(repJsVersionBean);
    }

    /**
     * 保存图片到相册
     */
    @JavascriptInterface
    public void imgSaveToPhoneAlbum(String text) {
        if (!isClickAllowed()) {
            return;
        }
        ReqImgSaveToAlbumParam reqImgSaveToAlbumParam = parseJson(ReqImgSaveToAlbumParam.class, text);
        if (reqImgSaveToAlbumParam != null)
            callbackMethod = reqImgSaveToAlbumParam.getCallbackMethod();
        else {
            // An unreadable request names no callback to answer.
            callbackMethod = null;
            return;
        }


        String imgUrl = reqImgSaveToAlbumParam.getImgUrl();


        String path;

        String suffix;

        // The check is case-sensitive and exact, so only a URL ending in ".jpg" keeps that suffix;
        // "a.jpeg", "a.JPG" or a URL ending in a query string all get ".png".
        if (imgUrl.endsWith(".jpg")) {
            suffix = ".jpg";
        } else {
            suffix = ".png";
        }
        // A random UUID without its dashes gives a 32-character hex name plus the suffix, so
        // repeated saves do not reuse a name.
        String sImgName = UUID.randomUUID().toString().replaceAll("-", "") + suffix;


        File file = ExternalPathUtil.createExternalFile(FileConstants.dcimDirectory + "/" + sImgName, true);

        if (file != null) {
            path = file.getAbsolutePath();
        } else {
            path = null;
        }

        // With no file, no download is attempted and the page gets FILE_ERROR at once.
        if (TextUtils.isEmpty(path)) {
            mainActivity.getCallbackJsService().callbackImgSaveToAlbum(MainJsResponseCode.SaveImgPhone.FILE_ERROR.getCode());
            return;
        }

        // Returns before the download ends; the page hears the outcome only through this listener.
        MainModuleHttpManager.downloadImage(imgUrl, path, new HttpListener() {
            @Override
            public void onSuccess(Object data) {
                // The media scan runs on the saved path before success code 0 is sent.
                IntentCommonUtil.scanMediaFile(activity, path);
                mainActivity.getCallbackJsService().callbackImgSaveToAlbum(0);
            }

            @Override
            public void onError(int code, String message) {
                mainActivity.getCallbackJsService().callbackImgSaveToAlbum(MainJsResponseCode.SaveImgPhone.DOWN_ERROR.getCode());
            }
        });
    }

    /**
     * 保存到本地下载 downUrl format: url url的后缀 format如果url后缀没有 改为这个
     */
    @JavascriptInterface
    public void downloadSaveToLocal(String text) {
        if (!isClickAllowed()) {
            return;
        }
        ReqDownLoadSaveToLocalParam reqDownLoadSaveToLocalParam = parseJson(ReqDownLoadSaveToLocalParam.class, text);

        if (reqDownLoadSaveToLocalParam != null) {
            callbackMethod = reqDownLoadSaveToLocalParam.getCallbackMethod();
        } else {
            // An unreadable request names no callback to answer.
            callbackMethod = null;
            return;
        }

        String downUrl = reqDownLoadSaveToLocalParam.getDownUrl();
        String format = reqDownLoadSaveToLocalParam.getFormat();

        String path = null;
        // A null name skips the whole block, leaving path null so FILE_ERROR is sent.
        String fileName = FileUtil.getFileNameFromUrl(downUrl);


        if (fileName != null) {
            // A name with no dot takes the request's format as its extension: "report" with format
            // "pdf" becomes "report.pdf", and "report.tar.gz" is left alone; a null format yields
            // "report.null".
            if (fileName.indexOf(".") == -1) {
                fileName = fileName + "." + format;
            }
            // A refused name leaves path null, so the page gets FILE_ERROR and nothing is
            // downloaded.
            if (isPlainFileName(fileName)) {
                File file = ExternalPathUtil.createExternalFile("exampleco/download" + "/" + fileName, true);
                if (file != null) {
                    path = file.getAbsolutePath();
                }
            }
        }

        if (TextUtils.isEmpty(path)) {
            mainActivity.getCallbackJsService().callbackDownloadSaveToLocal(MainJsResponseCode.SaveToLocal.FILE_ERROR.getCode(), null);
            return;
        }

        // path is reassigned above, so it is not effectively final; the listener needs this copy
        // to capture it.
        String finalPath = path;
        MainModuleHttpManager.downloadFile(downUrl, path, new HttpListener() {
            @Override
            public void onSuccess(Object data) {
                IntentCommonUtil.scanMediaFile(activity, finalPath);
                // Success hands the absolute saved path back with code 0; the error branch passes
                // a null path.
                mainActivity.getCallbackJsService().callbackDownloadSaveToLocal(0, finalPath);
            }

            @Override
            public void onError(int code, String message) {
                mainActivity.getCallbackJsService().callbackDownloadSaveToLocal(MainJsResponseCode.SaveToLocal.DOWN_ERROR.getCode(), null);
            }
        });

    }

    /**
     * Accepts a single path segment only: it rejects null or empty, ".", "..", any '/' and any NUL
     * character, so "a/../b" fails while "..x" passes.
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name)
                && !".".equals(name)
                && !"..".equals(name)
                && name.indexOf('/') == -1
                && name.indexOf('\0') == -1;
    }
}
