/*
 * Shows a PDF named by the "url" intent extra. onCreate builds a portrait screen without a window
 * title and starts a RemotePDFViewPager with this activity as its DownloadFile.Listener. The
 * a(String, String) callback wraps the file at destinationPath in a PDFPagerAdapter and puts it on
 * the pager, while the other two callbacks are empty. The download button hands the same url to
 * whatever app handles ACTION_VIEW. onDestroy clears e and closes d on the adapter, each only when
 * it is non-null.
 */
package com.lc.baseui.activity.impl;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lc.baseui.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

public class PDFViewActivity extends AppCompatActivity implements DownloadFile.Listener {
    public PDFPagerAdapter pdfPagerAdapter;
    public ImageView backButton;
    public TextView titleView;
    public ImageView downloadButton;
    public PDFViewPager pdfViewPager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pdfPagerAdapter != null) {
            if(pdfPagerAdapter.e != null){
                pdfPagerAdapter.e.clear();
            }
            if(pdfPagerAdapter.d != null){
                pdfPagerAdapter.d.close();
            }
        }
    }

    @Override
    public void a(String url, String destinationPath) {
        // pdfPagerAdapter stays null until this runs, which is why onDestroy checks it before
        // touching its members.
        pdfPagerAdapter = new PDFPagerAdapter(this, destinationPath);
        pdfViewPager.setAdapter(pdfPagerAdapter);
    }

    @Override
    public void a(Exception e) {

    }

    @Override
    public void a(int progress, int total) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature has to come before setContentView; the platform throws if content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pdf_view);

        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        downloadButton = findViewById(R.id.iv_download);
        pdfViewPager = findViewById(R.id.pdfViewPager);

        titleView.setText("文件预览");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                try {
                    // A missing extra gives null, and Uri.parse then throws. That case and having
                    // no app for ACTION_VIEW are both caught and only logged.
                    Uri uri = Uri.parse(getIntent().getStringExtra("url"));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The pager object is not kept; its results come back through this activity, which is
        // passed as the listener.
        new RemotePDFViewPager(this, getIntent().getStringExtra("url"), this);
    }
}
