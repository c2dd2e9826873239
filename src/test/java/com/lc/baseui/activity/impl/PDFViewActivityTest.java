/*
 * Robolectric test of PDFViewActivity against the stub server. The activity gets the file's
 * address as the "url" extra and downloads it. It is expected to show the file in its pager, pass
 * the same address to another app with ACTION_VIEW when the download button is tapped, and finish
 * on back.
 */
package com.lc.baseui.activity.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renrimex.gcex.TestSupport;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {

    @Test
    public void downloadsTheFileShowsItAndOpensTheLinkElsewhere() throws Exception {
        // The server is stopped in the finally block, so a failed assertion still shuts it down.
        AppServer server = TestSupport.startServer(TestSupport.serverData());
        try {
            String url = server.url() + "/files/sample.pdf";
            PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, new Intent().putExtra("url", url)).setup().get();
            assertEquals("文件预览", activity.titleView.getText().toString());
            // The file loads asynchronously, so the test waits until the adapter exists before
            // comparing it with the pager's adapter.
            TestSupport.waitFor(() -> activity.pdfPagerAdapter != null);
            assertSame(activity.pdfPagerAdapter, activity.pdfViewPager.getAdapter());

            activity.downloadButton.performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());

            activity.backButton.performClick();
            assertTrue(activity.isFinishing());
        } finally {
            TestSupport.stopServer(server);
        }
    }
}
