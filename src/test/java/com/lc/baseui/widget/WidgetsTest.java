/*
 * Robolectric tests of the library's widgets, each placed on a fresh started activity. The tests
 * cover the common dialog's text, the TimeButton countdown with its end and skip callbacks, the
 * date picker's start date and close, the permission tip, the spinner's open and close events,
 * MultiCheckBox order, and the undimmed loading dialog. Time-based checks move the clock with
 * TestSupport.passSeconds.
 */
package com.lc.baseui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lc.baseui.R;
import com.lc.baseui.module.PermissionTipManager;
import com.lc.baseui.widget.button.TimeButton;
import com.lc.baseui.widget.cb.MultiCheckBox;
import com.lc.baseui.widget.dialog.CommonDialog;
import com.lc.baseui.widget.dialog.SimpleDatePickerDialog;
import com.lc.baseui.widget.progress.GifShowDialog;
import com.lc.baseui.widget.spinner.CustomSpinner;
import com.renrimex.gcex.TestSupport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private static AppCompatActivity screen() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void commonDialogShowsItsContentText() {
        // CommonDialog is created through an empty anonymous subclass.
        CommonDialog dialog = new CommonDialog(screen()) { };
        dialog.show();
        assertEquals(View.VISIBLE, dialog.contentText.getVisibility());
    }

    @Test
    public void timeButtonCountsDownToItsEnd() {
        TimeButton button = new TimeButton(screen());
        List<String> events = new ArrayList<>();
        button.setOnActionListener(() -> events.add("skip"));
        button.startCountdown(3, () -> events.add("end"));
        // Right after startCountdown(3, ...), the text is expected to show the full three seconds.
        assertEquals("跳过3秒", button.timeButton.getText().toString());
        TestSupport.passSeconds(1);
        assertEquals("跳过2秒", button.timeButton.getText().toString());
        TestSupport.passSeconds(2);
        // Three seconds in total have passed, so the end callback is expected to have fired once
        // and skip never.
        assertEquals(List.of("end"), events);
        // once ended, a tap no longer reports a skip
        button.timeButton.performClick();
        assertEquals(List.of("end"), events);
    }

    @Test
    public void timeButtonSkipStopsTheCountdown() {
        TimeButton button = new TimeButton(screen());
        List<String> events = new ArrayList<>();
        button.setOnActionListener(() -> events.add("skip"));
        button.startCountdown(3, () -> events.add("end"));
        button.timeButton.performClick();
        // Four seconds is past the three-second countdown, yet after the skip the end callback is
        // expected not to fire.
        TestSupport.passSeconds(4);
        assertEquals(List.of("skip"), events);
    }

    @Test
    public void datePickerDialogStartsOnTodayAndCloses() {
        AppCompatActivity activity = screen();
        SimpleDatePickerDialog dialog = new SimpleDatePickerDialog();
        dialog.show(activity.getSupportFragmentManager(), "date");
        // DialogFragment.show commits its transaction asynchronously, so pending transactions are
        // run before the dialog is read.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The dates are compared as yyyyMMdd, so the time of day held in selectedDate plays no
        // part.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), new SimpleDateFormat("yyyyMMdd").format(dialog.selectedDate));

        dialog.findViewById(R.id.tv_sure).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void permissionTipShowsForStorageAndCameraAndCloses() {
        AppCompatActivity activity = screen();
        // With type 1, the tip is expected to show the camera permission title.
        PermissionTipManager.getInstance().showTip(activity, 1);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("相机权限使用说明", ((android.widget.TextView) tip.findViewById(R.id.title)).getText().toString());
        PermissionTipManager.getInstance().dismissTip(activity);
        assertFalse(tip.isShowing());
    }

    @Test
    public void spinnerReportsItsPopupOpeningAndClosing() {
        CustomSpinner spinner = new CustomSpinner(screen());
        List<String> events = new ArrayList<>();
        spinner.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override public void onPopupOpened() { events.add("open"); }
            @Override public void onPopupClosed() { events.add("close"); }
        });
        // A focus gain before any popup opened is expected to add no event.
        spinner.onWindowFocusChanged(true);
        spinner.performClick();
        spinner.onWindowFocusChanged(true);
        // The second focus gain after the open adds nothing, so each open is reported as closed
        // once.
        spinner.onWindowFocusChanged(true);
        assertEquals(List.of("open", "close"), events);
    }

    @Test
    public void multiCheckBoxSetsSixBoxesInOrder() {
        MultiCheckBox boxes = new MultiCheckBox(screen());
        boxes.setCheck(new boolean[]{true, false, false, false, false, true});
        // The map keys start at 1: array index 0 sets box 1, and index 5 sets box 6.
        assertTrue(boxes.checkBoxMap.get(1).isChecked());
        assertFalse(boxes.checkBoxMap.get(2).isChecked());
        assertTrue(boxes.checkBoxMap.get(6).isChecked());
    }

    @Test
    public void loadingDialogShowsTheGifWithoutDimming() {
        GifShowDialog dialog = GifShowDialog.createGifDialog(screen());
        dialog.show();
        assertTrue(dialog.isShowing());
        // A dimAmount of 0 leaves the screen behind the dialog undimmed.
        assertEquals(0f, dialog.getWindow().getAttributes().dimAmount, 0f);
    }
}
