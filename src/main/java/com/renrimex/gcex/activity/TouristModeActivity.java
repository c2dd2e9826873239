/*
 * Shows a portrait, title-less screen with one remotely loaded image and a back button. Back
 * closes the screen. Tapping the image asks a yes/no question; a yes stores the "isAgree" flag as
 * true, opens MainWebActivity and closes this screen. Each lifecycle override wraps its super call
 * in tracing calls, so the traced span covers the framework's own work.
 */
package com.renrimex.gcex.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.efs.sdk.launch.LaunchManager;
import com.lc.baseui.view.CommonDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.pagesdk.PageManger;
import com.renrimex.gcex.R;
import com.renrimex.gcex.utils.PreferencesHelper;

public class TouristModeActivity extends AppCompatActivity {
    public ImageView touristImageView;
    public ImageView backImageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The feature request comes before setContentView because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tourist_mode);

        touristImageView = this.findViewById(R.id.iv_tourist);
        backImageView = this.findViewById(R.id.iv_back);
        // Glide is tied to this activity, so the load follows the activity's lifecycle and the
        // image fills touristImageView once it arrives.
        Glide.with(TouristModeActivity.this).load("https://static.example/zc-oss/mshop/material/home/shouyeyouke.jpg").into(touristImageView);
        backImageView.setOnClickListener(v -> {
            TouristModeActivity.this.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        touristImageView.setOnClickListener(v -> {
            // Only the yes answer has a callback; any other outcome leaves the user on this screen
            // with nothing stored.
            CommonDialog.createYesNoDialog(TouristModeActivity.this, new CommonDialog.OnYesCallback() {
                @Override
                public void onYes() {
                    // A helper is built with the application context and then discarded; the
                    // static putBoolean below is called only after that construction has run.
                    new PreferencesHelper(getApplicationContext());
                    PreferencesHelper.putBoolean("isAgree", true);
                    Intent intent = new Intent(getApplicationContext(), MainWebActivity.class);
                    TouristModeActivity.this.startActivity(intent);
                    // Finishing after starting the web activity removes this screen from the back
                    // stack, so going back from the web screen does not return here.
                    TouristModeActivity.this.finish();
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        PageManger.onTracePageEnd(this, "onCreate", true);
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
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }
}
