/*
 * Robolectric tests of the consent screen. Each test builds the activity, clicks one of its text
 * views or calls its page bridge, and then checks the next started activity, the isAgree
 * preference and whether the screen is finishing. Agreeing stores isAgree and forwards to the main
 * screen, passing on the data of an opening link. The guest choice opens tourist mode without
 * storing consent, exit ends the process, and an earlier agreement forwards at once.
 */
package com.renrimex.gcex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lc.baseui.bean.var.MessageBean;
import com.renrimex.gcex.TestSupport;
import com.renrimex.gcex.utils.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void agreeSavesConsentAndOpensMainScreenWithTheLinkData() {
        // A deep link whose query carries toPath, from, secondarySource and uuid; the main screen
        // receives these values in a MessageBean.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gcex://open?toPath=order&from=sms&secondarySource=s1&uuid=u1"));
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, link).setup().get();
        // The consent text itself is a web page, loaded as soon as the screen starts.
        assertEquals("https://web.example/zc-oss/mshop/html/dialog.html", shadowOf(activity.webView).getLastLoadedUrl());

        activity.agreeText.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), next.getComponent().getClassName());
        MessageBean bean = (MessageBean) next.getSerializableExtra("bean");
        assertEquals("order", bean.getToPath());
        assertEquals("sms", bean.getFrom());
        assertEquals("s1", bean.getSecondarySource());
        assertEquals("u1", bean.getUuid());
        // Besides the single fields, the bean keeps the whole raw query string in params.
        assertEquals("toPath=order&from=sms&secondarySource=s1&uuid=u1", bean.getParams());
        assertTrue(PreferencesHelper.getBoolean("isAgree", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondAgreeButtonAlsoSavesConsentWithoutLinkData() {
        // The screen is built with no intent data, so there is no link to pass on and the bean
        // extra is absent.
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        activity.agreeAltText.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getSerializableExtra("bean"));
        assertTrue(PreferencesHelper.getBoolean("isAgree", false));
    }

    @Test
    public void pageBridgeOpensAgreementAndPrivacyPages() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        // The dialog page's bridge is read back from the shadow web view by its interface name.
        PrivacyPolicyActivity.JavaAndJs bridge = (PrivacyPolicyActivity.JavaAndJs) web.getJavascriptInterface("jsOpenAndroidSystem");

        bridge.ViewProtocol();
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyDetailsActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("用户协议", protocol.getStringExtra("title"));
        assertEquals("https://web.example/zc-oss/mshop/html/userAgreement.html", protocol.getStringExtra("url"));

        bridge.ViewingPrivacy();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals("https://web.example/zc-oss/mshop/html/privacyTerms.html", privacy.getStringExtra("url"));

        // job 2: the agreement page shows the title and url it is given; back closes it
        PrivacyPolicyDetailsActivity details = Robolectric.buildActivity(PrivacyPolicyDetailsActivity.class, privacy).setup().get();
        // The details screen takes its title and URL from the extras of the intent that the bridge
        // started.
        assertEquals("隐私政策", details.titleText.getText().toString());
        assertEquals("https://web.example/zc-oss/mshop/html/privacyTerms.html", shadowOf(details.webView).getLastLoadedUrl());
        details.backButton.performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void exitFinishesAndEndsTheProcess() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // Blocking exit before the click keeps the test JVM alive and resets the count to 0, so
        // the 1 below is this click's exit.
        TestSupport.blockExit();
        try {
            activity.exitText.performClick();
        } catch (SecurityException expected) {
            // System.exit, blocked for the test
        }
        assertEquals(1, TestSupport.exitRequests.get());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestOpensTouristModeWithoutConsent() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        activity.touristText.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TouristModeActivity.class.getName(), next.getComponent().getClassName());
        // The guest path leaves isAgree unset, and the consent screen is not finishing.
        assertFalse(PreferencesHelper.getBoolean("isAgree", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onceAgreedALaterLaunchForwardsAtOnce() {
        // The flag is stored before the screen is built, so the screen's start already sees a past
        // agreement and forwards without any click.
        new PreferencesHelper(RuntimeEnvironment.getApplication());
        PreferencesHelper.putBoolean("isAgree", true);
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
