/*
 * Prints the app's start as text. print walks a view tree depth first, and screen prints a header,
 * then the tree under an activity's content view. start drives the real activities in order: the
 * consent screen, a tap on its agree text, the main activity built from the intent that tap
 * started, its splash and main screens a few seconds apart, and finally the toast and exit request
 * of the version check.
 */
package com.renrimex.gcex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrimex.gcex.activity.MainWebActivity;
import com.renrimex.gcex.activity.PrivacyPolicyActivity;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start in its host (see README): the stub server, then the launcher activity under
 * Robolectric with the server setting pointing at it, printed screen by screen. Not one of the
 * tests: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so views hidden
        // at that moment do not appear.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getResourceEntryName gives the bare id name, printed for example as "#tv_title". A view
        // with no id prints no id.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of children is indented two more spaces.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screen(String title, Activity activity) {
        System.out.println("\n== " + title + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.findViewById(android.R.id.content), "");
    }

    @Test
    public void start() throws Exception {
        AppServer server = TestSupport.startServer(TestSupport.serverData());
        // The app is pointed at the stub before any activity is built, so its requests go to the
        // stub.
        TestSupport.pointAppAt(server);
        TestSupport.blockExit();
        System.out.println("stub server: " + server.url());

        PrivacyPolicyActivity consent = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        screen("consent screen", consent);
        System.out.println("page: " + shadowOf(consent.webView).getLastLoadedUrl());

        System.out.println("\n-- tap \"" + consent.agreeText.getText() + "\"");
        consent.agreeText.performClick();
        Intent next = shadowOf(consent).getNextStartedActivity();
        // The main activity is built from the intent the agree tap started, so that intent's
        // extras carry over.
        MainWebActivity main = Robolectric.buildActivity(MainWebActivity.class, next).setup().get();
        TestSupport.passSeconds(1);
        screen("splash", main);

        // Three seconds in total have passed, after the splash printed at one second.
        TestSupport.passSeconds(2);
        screen("main screen", main);
        System.out.println("page: " + TestSupport.web(main.webView).getLastLoadedUrl());

        // the version check asks the stub server; an unsigned build fails the integrity check
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // The run waits until TestSupport has counted at least one exit request from the app.
        TestSupport.waitFor(() -> TestSupport.exitRequests.get() > 0);
        System.out.println("the app asked to exit");
        TestSupport.stopServer(server);
    }
}
