/*
 * Tests of the tourist screen. Tapping its image asks for consent in a dialog; the yes button
 * stores isAgree, opens the main screen and finishes, while the no button only closes the dialog,
 * and the back image closes the screen.
 */
package com.renrimex.gcex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.renrimex.gcex.R;
import com.renrimex.gcex.utils.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TouristModeActivityTest {

    @Test
    public void tapAsksForConsentAndYesOpensMainScreen() {
        TouristModeActivity activity = Robolectric.buildActivity(TouristModeActivity.class).setup().get();
        activity.touristImageView.performClick();
        // The consent question is the latest dialog shown, and its buttons are found by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_yes).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(PreferencesHelper.getBoolean("isAgree", false));
        assertEquals(MainWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noOnlyClosesTheQuestionAndBackClosesThePage() {
        TouristModeActivity activity = Robolectric.buildActivity(TouristModeActivity.class).setup().get();
        activity.touristImageView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        // isAgree is read through a helper built on this activity, and it is still false after the
        // no button.
        new PreferencesHelper(activity);
        assertFalse(PreferencesHelper.getBoolean("isAgree", false));
        // The no button started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.backImageView.performClick();
        assertTrue(activity.isFinishing());
    }
}
