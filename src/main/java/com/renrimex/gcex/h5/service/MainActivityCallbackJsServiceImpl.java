/*
 * Turns native results into JavaScript callbacks on an X5WebView: app version, saving an image to
 * the album, saving a file locally, picking a photo and taking a photo. Each handler reads the
 * callback name from the shared jsService and builds either an error parameter from a
 * response-code enum or a success parameter holding a bean. It then invokes the page on the UI
 * thread. The photo handlers either return the image inline as Base64 or upload it with OkHttp,
 * depending on jsService.paramType. The context must be an Activity, because every handler that
 * posts to the UI thread casts it to one.
 */
package com.renrimex.gcex.h5.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import cn.trinea.android.common.util.FileUtils;

import com.lc.baseui.bean.var.RepJsVersionBean;
import com.lc.baseui.constants.CommonMethodConstants;
import com.lc.baseui.tools.Base64Convert;
import com.lc.baseui.tools.FileUtil;
import com.lc.baseui.webview.BaseAndroidCallbackJsService;
import com.lc.baseui.webview.BaseJsInterfaceAndroidService;
import com.lc.baseui.webview.bean.BaseAndroidCallbackJsObjectParam;
import com.lc.baseui.webview.bean.impl.resp.RespJsBrowserPhotoBean;
import com.lc.baseui.webview.bean.impl.resp.RespJsCameraBean;
import com.lc.baseui.webview.constants.CommonJsResponseCode;
import com.lc.li.http.constants.HttpConstants;
import com.lc.libwebview.customer.X5WebView;
import com.nanchen.compresshelper.CompressHelper;
import com.renrimex.gcex.h5.bean.resp.RepJsDownloadSaveToLocalBean;
import com.renrimex.gcex.h5.constants.MainJsResponseCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MainActivityCallbackJsServiceImpl extends BaseAndroidCallbackJsService {
    /**
     * Held as the concrete MainJsInterfaceAndroidServiceImpl; its callbackMethod, paramType and
     * imagePath are read when a result arrives, so they reflect the page's latest request. When it
     * is null, every notify and result handler sends nothing.
     */
    public MainJsInterfaceAndroidServiceImpl jsService;

    public MainActivityCallbackJsServiceImpl(Context context, X5WebView webview, BaseJsInterfaceAndroidService jsService) {
        super(webview);
        this.context = context;
        // The cast throws ClassCastException if a different BaseJsInterfaceAndroidService
        // implementation is passed in.
        this.jsService = (MainJsInterfaceAndroidServiceImpl) jsService;
    }



    //通知页面app版本号
    public void callbackAppVersion(RepJsVersionBean versionBean) {
        ((Activity) context).runOnUiThread(new AppVersionCallback(this, versionBean));
    }

    /**
     * Delegates to notifySaveImgResult, which maps the code to a reply.
     */
    public void callbackImgSaveToAlbum(int code) {
        notifySaveImgResult(code);
    }

    /**
     * filePath is used only on the success branch, where it is read and encoded.
     */
    public void callbackDownloadSaveToLocal(int code, String filePath) {
        notifySaveToLocalResult(code, filePath);
    }

    //通知下载保存到相册结果
    public void notifySaveImgResult(final int code){
        if (jsService != null){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The callback name is read inside run, when the UI thread executes it, not
                    // when the result was posted.
                    String callbackMethod = jsService.callbackMethod;
                    BaseAndroidCallbackJsObjectParam param = null;
                    // Only the three known failure codes produce errors; any other value,
                    // including an unknown one, is reported as a success with no data.
                    if (code == MainJsResponseCode.SaveImgPhone.FAIL.getCode()){//失败
                        param = createErrorParam(MainJsResponseCode.SaveImgPhone.FAIL.getCode(),MainJsResponseCode.SaveImgPhone.FAIL.getMsg());
                    }else if (code == MainJsResponseCode.SaveImgPhone.DOWN_ERROR.getCode()){//下载图失败
                        param = createErrorParam(MainJsResponseCode.SaveImgPhone.DOWN_ERROR.getCode(),MainJsResponseCode.SaveImgPhone.DOWN_ERROR.getMsg());
                    }else if (code == MainJsResponseCode.SaveImgPhone.FILE_ERROR.getCode()){//文件错误
                        param = createErrorParam(MainJsResponseCode.SaveImgPhone.FILE_ERROR.getCode(),MainJsResponseCode.SaveImgPhone.FILE_ERROR.getMsg());
                    }else{
                        param = BaseAndroidCallbackJsObjectParam.createSuccess(null);
                    }
                    invokeJsWithParam(param,callbackMethod,null);
                }
            });
        }
    }

    //通知保存到本地结果，成功时返回文件路径和文件的base64
    public void notifySaveToLocalResult(final int code,final String filePath){
        if (jsService != null) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String callbackMethod = jsService.callbackMethod;
                    BaseAndroidCallbackJsObjectParam param = null;
                    // As with images, any code other than FILE_ERROR, DOWN_ERROR or FAIL counts as
                    // success.
                    if (MainJsResponseCode.SaveToLocal.FILE_ERROR.getCode() == code){//文件错误
                        param = createErrorParam(MainJsResponseCode.SaveToLocal.FILE_ERROR.getCode(),MainJsResponseCode.SaveToLocal.FILE_ERROR.getMsg());
                    }else if (MainJsResponseCode.SaveToLocal.DOWN_ERROR.getCode() == code){//下载文件失败
                        param = createErrorParam(MainJsResponseCode.SaveToLocal.DOWN_ERROR.getCode(),MainJsResponseCode.SaveToLocal.DOWN_ERROR.getMsg());
                    }else if (MainJsResponseCode.SaveToLocal.FAIL.getCode() == code){//失败
                        param = createErrorParam(MainJsResponseCode.SaveToLocal.FAIL.getCode(),MainJsResponseCode.SaveToLocal.FAIL.getMsg());
                    } else{
                        RepJsDownloadSaveToLocalBean bean = new RepJsDownloadSaveToLocalBean();
                        bean.setFilePath(filePath);
                        // The whole file is read and Base64-encoded on the UI thread, so large
                        // files delay the reply.
                        bean.setBase64Datas(Base64Convert.encodeFileToBase64(filePath));
                        param = BaseAndroidCallbackJsObjectParam.createSuccess(bean);
                    }
                    invokeJsWithParam(param,callbackMethod,null);
                }
            });
        }
    }

    /**
     * 浏览图片回调：图片拷贝并按需压缩后，返回base64或上传后返回上传结果
     */
    public void onPhotoBrowserResult(final int result, final String resultData) {
        // Called off the UI thread in this path, since invokeJsWithParam is called directly here,
        // unlike in the notify methods.
        if (jsService != null) {
            // The callback name is captured once here, so a later upload reply still goes to the
            // method that was active when the photo was chosen.
            String callbackMethod = jsService.callbackMethod;
            if (result == Activity.RESULT_OK){
                RespJsBrowserPhotoBean bean = new RespJsBrowserPhotoBean();
                // Picked photos are copied to a new app path first, and later work uses only that
                // copy.
                String outFilePath = CommonMethodConstants.createImagePath(context);
                //先拷贝图片，超过2M再压缩
                boolean copied = FileUtil.copyFile(resultData, outFilePath);
                File file = null;
                // The threshold is 2 MiB, which is 2,097,152 bytes. For example, a 1,572,864-byte
                // copy is used as is, while a 3 MiB copy is compressed to fit within 1000x1000.
                // The compressed result is a separate file, so the filePath set below still names
                // the uncompressed copy.
                if (FileUtils.getFileSize(outFilePath) < 1024 * 1024 * 2){
                    file = new File(outFilePath);
                }else{
                    file = new CompressHelper.Builder(context)
                            .setMaxWidth(1000)
                            .setMaxHeight(1000)
                            .build()
                            .compressToFile(new File(outFilePath));
                }
                // The copy result is checked only after the size test and any compression have
                // already run.
                if (copied) {
                    bean.setFilePath(outFilePath);
                    // An empty paramType means the image goes back inline as Base64; otherwise it
                    // is uploaded and paramType becomes the "type" form field.
                    if (TextUtils.isEmpty(jsService.paramType)){
                        InputStream inputStream = null;
                        String sourceBase64 = null;
                        try {
                            inputStream = new FileInputStream(file);
                            byte[] bytes = new byte[0];
                            try {
                                // available() on a FileInputStream gives the remaining bytes, so
                                // one read is meant to fill the buffer; len bounds the encoded
                                // range, and flag 0 is Base64.DEFAULT.
                                bytes = new byte[inputStream.available()];
                                int len = inputStream.read(bytes);
                                sourceBase64 = Base64.encodeToString(bytes, 0, len, 0);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }finally {
                            if (inputStream != null){
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // If the file could not be opened or read, sourceBase64 stays null and the
                        // page still receives a success reply without Base64 data.
                        bean.setBase64Datas(sourceBase64);
                        BaseAndroidCallbackJsObjectParam param = BaseAndroidCallbackJsObjectParam.createSuccess(bean);
                        invokeJsWithParam(param,callbackMethod,null);
                    }else{
                        //构建请求
                        OkHttpClient client = new OkHttpClient().newBuilder()
                                .connectTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .build();
                        // Copied into a variable that is never reassigned, so the anonymous
                        // callbacks below can use it.
                        File finalFile = file;
                        // The file part is always labelled image/jpeg, whatever format the picked
                        // image has.
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .addFormDataPart("type",jsService.paramType)
                                .addFormDataPart("file", finalFile.getName(), RequestBody.create(finalFile,MediaType.parse("image/jpeg")));
                        Request request = new Request.Builder()
                                .url(HttpConstants.url("https://files.example/mshop-customer-restful/restful/customer/file/upload/readFileInfo"))
                                .post(builder.build())
                                .build();
                        // enqueue runs both callbacks on an OkHttp background thread, which is why
                        // each one switches to the UI thread before calling into the page.
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                e.fillInStackTrace();
                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The page receives the exception text as a raw string
                                        // rather than an error parameter, so it has to tell this
                                        // apart from a server response body.
                                        invokeJs(e.fillInStackTrace().toString(), callbackMethod,null);
                                        //删除保存的缓存文件
                                        finalFile.delete();
                                    }
                                });
                            }
                            @Override
                            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                                // A 2xx response passes its body to the page; any other status
                                // is answered as a failure.
                                if (response.isSuccessful()) {
                                    //在子线程中回调上传的结果，比如上传成功了。如果要更新ui则需要运行在主线程中
                                    final String responseBody = response.body().string();
                                    ((Activity)context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            invokeJs(responseBody, callbackMethod,null);
                                            //删除保存的缓存文件
                                            finalFile.delete();
                                        }
                                    });
                                } else {
                                    // The response is closed before the failure path reuses
                                    // onFailure, so a status such as 500 reaches the page as the
                                    // text of an IOException carrying "HTTP 500".
                                    response.close();
                                    onFailure(call, new IOException("HTTP " + response.code()));
                                }
                            }
                        });
                    }
                }else{
                    // The copy failed, so the page gets PHOTO_BROWSER_COPY_ERROR, and the file
                    // chosen above is deleted.
                    BaseAndroidCallbackJsObjectParam param = createErrorParam(CommonJsResponseCode.BrowserPhotoCode.PHOTO_BROWSER_COPY_ERROR.getCode(),CommonJsResponseCode.BrowserPhotoCode.PHOTO_BROWSER_COPY_ERROR.getMsg());
                    invokeJsWithParam(param,callbackMethod,null);
                    //删除保存的缓存文件
                    file.delete();
                }
            }else if (result == Activity.RESULT_CANCELED){
                // Only RESULT_OK and RESULT_CANCELED get a reply; any other result code is
                // ignored.
                BaseAndroidCallbackJsObjectParam param = createErrorParam(CommonJsResponseCode.BrowserPhotoCode.PHOTO_BROWSER_CANCLE.getCode(), CommonJsResponseCode.BrowserPhotoCode.PHOTO_BROWSER_CANCLE.getMsg());
                invokeJsWithParam(param,callbackMethod,null);
            }
        }
    }

    //拍照回调
    public void onCameraResult(int result){
        if (jsService != null){
            // Like the photo path, the callback name is captured before any asynchronous upload
            // starts.
            String callbackMethod = jsService.callbackMethod;
            BaseAndroidCallbackJsObjectParam param = null;
            if (result == Activity.RESULT_OK){
                // jsService.imagePath must already hold the path where the camera wrote its photo;
                // this handler only reads it.
                String resultData = jsService.imagePath;
                RespJsCameraBean bean = new RespJsCameraBean();
                bean.setFilePath(resultData);
                if (TextUtils.isEmpty(jsService.paramType)){
                    // The photo is encoded and then deleted before the reply is sent, so the
                    // filePath the page receives names a file that no longer exists.
                    bean.setBase64Datas(Base64Convert.encodeFileToBase64(resultData));
                    param = BaseAndroidCallbackJsObjectParam.createSuccess(bean);
                    File file = new File(resultData);
                    if (file.exists()){
                        file.delete();
                    }
                    invokeJsWithParam(param,callbackMethod,null);
                }else{
                    // Unlike picked photos, camera photos are uploaded without the size check or
                    // compression.
                    File finalFile = new File(resultData);
                    //构建请求
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                    MultipartBody.Builder builder = new MultipartBody.Builder()
                            .addFormDataPart("type",jsService.paramType)
                            .addFormDataPart("file", finalFile.getName(), RequestBody.create(finalFile,MediaType.parse("image/jpeg")));
                    Request request = new Request.Builder()
                            .url(HttpConstants.url("https://files.example/mshop-customer-restful/restful/customer/file/upload/readFileInfo"))
                            .post(builder.build())
                            .build();
                    // Both outcomes delete the photo; a status other than 2xx is answered as a failure.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            e.fillInStackTrace();
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // As in the photo path, the exception text is passed to the
                                    // page as a plain string.
                                    invokeJs(e.fillInStackTrace().toString(), callbackMethod,null);
                                    //删除保存的缓存文件
                                    if (finalFile.exists()){
                                        // The photo is deleted after a failed upload too, so a
                                        // retry needs a new photo.
                                        finalFile.delete();
                                    }
                                }
                            });
                        }
                        @Override
                        public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                            if (response.isSuccessful()) {
                                //在子线程中回调上传的结果，比如上传成功了。如果要更新ui则需要运行在主线程中
                                final String responseBody = response.body().string();
                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        invokeJs(responseBody, callbackMethod,null);
                                        //删除保存的缓存文件
                                        if (finalFile.exists()){
                                            // The exists check avoids a pointless delete if the
                                            // file is already gone.
                                            finalFile.delete();
                                        }
                                    }
                                });
                            } else {
                                response.close();
                                // A non-2xx status is handed to onFailure as "HTTP " plus the
                                // code, which also deletes the photo.
                                onFailure(call, new IOException("HTTP " + response.code()));
                            }
                        }
                    });
                }
            }else if (result == Activity.RESULT_CANCELED){
                // A cancelled capture gets Camera_TAKE_PHONE_CANCLE; other result codes get no
                // reply.
                param = createErrorParam(CommonJsResponseCode.CameraCode.Camera_TAKE_PHONE_CANCLE.getCode(), CommonJsResponseCode.CameraCode.Camera_TAKE_PHONE_CANCLE.getMsg());
                invokeJsWithParam(param,callbackMethod,null);
            }
        }
    }

    /**
     * A Runnable that carries the service and version bean explicitly, so callbackAppVersion can
     * post it to the UI thread.
     */
    public static class AppVersionCallback implements Runnable {
        public final MainActivityCallbackJsServiceImpl service;
        public final RepJsVersionBean versionBean;

        public AppVersionCallback(MainActivityCallbackJsServiceImpl service, RepJsVersionBean versionBean) {
            this.service = service;
            this.versionBean = versionBean;
        }

        @Override
        public void run() {
            // No null check is made here, so service.jsService must be non-null when this runs.
            String callbackMethod = this.service.jsService.callbackMethod;
            // The version bean is sent unchanged as the success payload to whichever callback name
            // jsService holds when this runs.
            this.service.invokeJsWithParam(BaseAndroidCallbackJsObjectParam.createSuccess(this.versionBean), callbackMethod, null);
        }
    }
}
