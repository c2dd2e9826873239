/*
 * Base for a single-load list screen under the title bar, with no paging or pull-to-refresh.
 * initMainContent links the subclass's adapter to dataList and binds a RecyclerView plus an
 * optional bottom button bar and bottom view. It then calls firstEnter and loadData once each.
 * Clicks on the two halves of the bottom bar reach this activity's onClick, which only records the
 * click, so subclasses override it to act on them.
 */
package com.lc.baseui.activity.impl;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.baseui.R;
import com.lc.baseui.activity.base.TitleFragmentActivity;
import com.lc.baseui.listener.http.HttpClientImplListener;
import com.lc.baseui.widget.button.ImageAndTextButton;
import com.lc.baseui.widget.button.ImageAndTextButtonTwoNums;
import com.lc.librefreshlistview.adapter.BaseRecycleAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public abstract class AbstractSimpleListActivity<T> extends TitleFragmentActivity implements View.OnClickListener, BaseRecycleAdapter.OnItemClick<T>, HttpClientImplListener<T> {

    public ArrayList<T> dataList;
    public RecyclerView recyclerView;
    public ImageAndTextButton bottomButton;
    public View bottomView;
    /**
     * This is read only once, in initMainContent, so a subclass must set it before onCreate, for
     * example in its own field initializer, for the bottom bar and bottom view to appear.
     */
    public int bottomVisibility = View.GONE;
    public BaseRecycleAdapter<T> adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_simple_list;
    }

    @Override
    public void initMainContent(View contentView) {
        dataList = new ArrayList<>();
        // Unchecked conversion. A null adapter is allowed and is still passed to the RecyclerView.
        adapter = createAdapter();
        if(adapter != null) {
            adapter.items = dataList;
            adapter.onItemClickListener = this;
        }

        if(!TextUtils.isEmpty(getTitleText())) {
            showTitleText(getTitleText());
        }

        recyclerView = contentView.findViewById(R.id.list);
        recyclerView.setAdapter(adapter);

        bottomButton = contentView.findViewById(R.id.btn_nums_1);
        bottomView = contentView.findViewById(R.id.iv_bottom);
        if(bottomButton != null) {
            bottomButton.setVisibility(bottomVisibility);
            // The cast requires the view with this id to be an ImageAndTextButtonTwoNums; any
            // other ImageAndTextButton throws ClassCastException here.
            ImageAndTextButtonTwoNums twoNumsButton = (ImageAndTextButtonTwoNums) bottomButton;
            twoNumsButton.layoutOne.setOnClickListener(this);
            twoNumsButton.layoutTwo.setOnClickListener(this);
        }

        if(bottomView != null) {
            bottomView.setVisibility(bottomVisibility);
        }

        // firstEnter runs after every view is bound and before the single loadData call, so it can
        // adjust views or bottomButton before data arrives.
        firstEnter(contentView);
        loadData();
    }

    public abstract BaseRecycleAdapter createAdapter();

    public abstract String getTitleText();

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void firstEnter(View contentView);

    public abstract void loadData();

    public static class FirstRunnable implements Runnable {
        @Override
        public void run() {
            throw null;
        }
    }

    public static class SecondRunnable implements Runnable {
        @Override
        public void run() {
            throw null;
        }
    }
}
