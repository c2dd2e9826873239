/*
 * Test screen for taking a photo. onOpenCamera creates myphone.jpg in the app cache directory,
 * keeps it in photoFile and has IntentCommonUtil.captureImage write the camera image there.
 * onActivityResult then reads that same file, decodes a downsampled bitmap, turns it upright from
 * its EXIF orientation and writes it back over the file as a JPEG at quality 50. photoFile is the
 * only state the two calls share, so the result handler does its work only after onOpenCamera has
 * run in the same instance.
 */
package com.renrimex.gcex.test.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.efs.sdk.launch.LaunchManager;
import com.lc.baseui.tools.FileUtil;
import com.lc.baseui.tools.intent.IntentCommonUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.umeng.pagesdk.PageManger;
import com.renrimex.gcex.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/***
 * @description: 测试项目中的拍照 视频组件
 */

public class TestCameraActivity extends Activity {

    /**
     * Set by onOpenCamera and read by onActivityResult.
     */
    public File photoFile;


    /**
     * 拍照回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1010 is the camera capture that IntentCommonUtil.captureImage starts; that
        // photo is downscaled, rotated and re-encoded in place.
        // photoFile is null when the activity was recreated while the camera ran.
        if (requestCode == 1010 && photoFile != null) {
            String path = photoFile.getAbsolutePath();

            //压缩图片
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass only reads the image size into outWidth and outHeight without
            // allocating pixels.
            opts.inJustDecodeBounds = true;


            BitmapFactory.decodeFile(path, opts);

            // If the file cannot be decoded, both sizes are -1, so scale falls to 1, the second
            // decode returns null and the rest is skipped.
            int height = opts.outHeight;
            int width = opts.outWidth;

            int widthScale, heightScale, scale;

            // Scale is the larger of the rounded ratios to an 800-high, 480-wide bound, taken
            // before rotation. A 3000x4000 photo gives heightScale round(5.0)=5 and widthScale
            // round(6.25)=6, so scale is 6. BitmapFactory rounds a non-power-of-two sample size
            // down, so that photo decodes at 1/4, 750x1000.
            if (height > 800 || width > 480) {
                heightScale = Math.round((float) height / (float) 800);
                widthScale = Math.round((float) width / (float) 480);
                if (heightScale < widthScale) {
                    scale = widthScale;
                } else {
                    scale = heightScale;
                }
            } else {
                scale = 1;
            }
            opts.inSampleSize = scale;
            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);

            if (bitmap != null) {
                //旋转图片
                int degree = 0;
                try {
                    ExifInterface exifInterface = new ExifInterface(path);
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degree = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degree = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degree = 270;
                            break;
                        default:
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();

                Matrix matrix = new Matrix();
                // Rotating by 90 or 270 swaps the output size, for example 750x1000 becomes
                // 1000x750; the true flag filters the resampled pixels.
                matrix.postRotate(degree);

                // 生成新的 Bitmap
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);


                ByteArrayOutputStream baos = null;

                try {
                    baos = new ByteArrayOutputStream();
                    // Encodes into memory first, so the file on disk is touched only after
                    // compression has produced its bytes; the rotated pixels make an orientation
                    // tag unnecessary.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);


                    // The old file is deleted and recreated under the same path, so the camera's
                    // image is replaced in place; any exception is printed and the method simply
                    // ends.
                    File _file = new File(path);
                    if (_file.exists()) {
                        _file.delete();
                    }
                    _file.createNewFile();

                    FileOutputStream fos = new FileOutputStream(path);
                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (baos != null) {
                            baos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }


        }
    }

    /**
     * 打开相机
     */
    public void onOpenCamera(View view) {


        try {
            File cacheDir = this.getCacheDir();

            // Cleared first so a missing cache directory does not leave an earlier file for the
            // result handler.
            photoFile = null;
            if (cacheDir != null) {
                // Every tap reuses the name myphone.jpg, so each new photo replaces the previous
                // one.
                photoFile = FileUtil.createFile(cacheDir.getAbsolutePath(), "myphone.jpg", true);
            }


            // Any exception from making the file or starting the camera is caught and printed, and
            // no camera opens.
            IntentCommonUtil.captureImage(this, photoFile.getAbsolutePath());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onOpenPhone(View view) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Traces the lifecycle with the same LaunchManager and PageManger pattern as TestActivity,
        // but shows test_activity_camera.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_camera);
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent is passed to PushAutoTrackHelper after the super call.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    public void onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume();
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false);

    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart();
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    @Override
    public void onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause();
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }


}
