/*
 * Robolectric tests of two sample screens. In the first, a button click saves a value that is read
 * back through SPUtils. In the second, a large JPEG written at the camera activity's photo path
 * must come back smaller after a successful result.
 */
package com.renrimex.gcex.test.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.lc.baseui.tools.data.SPUtils;
import com.renrimex.gcex.R;
import com.renrimex.gcex.TestSupport;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SampleActivitiesTest {

    @Test
    public void actionButtonSavesTheKey() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.btn_one).performClick();
        assertEquals("value-1", SPUtils.getValue(activity, "key-1", "", null));
    }

    @Test
    public void cameraPhotoIsShrunkInPlace() throws Exception {
        TestSupport.clearFileProviderCache();
        TestCameraActivity activity = Robolectric.buildActivity(TestCameraActivity.class).setup().get();
        activity.findViewById(R.id.btn_one).performClick();
        // The capture intent is kept because receiveResult uses it to find the request code the
        // activity started it with.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        File photo = activity.photoFile;
        assertEquals(new File(activity.getCacheDir(), "myphone.jpg"), photo);

        // Writing a 1600x1200 image at the expected path plays the camera's part before the result
        // is delivered.
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds only the size is read; a width between 0 and 1600, exclusive,
        // means the file was rewritten smaller and still decodes.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), bounds);
        assertTrue("width " + bounds.outWidth, bounds.outWidth < 1600 && bounds.outWidth > 0);

        // a screen recreated while the camera ran has no photo file to shrink
        TestCameraActivity recreated = Robolectric.buildActivity(TestCameraActivity.class).setup().get();
        // No assertion follows, so the test fails here only if the call throws.
        recreated.onActivityResult(1010, Activity.RESULT_OK, null);
    }
}
