/*
 * Base for a choose-one-value screen that reuses the simple list layout. It asks the subclass for
 * the adapter and the current value, and marks that value as the adapter's selected item before
 * the list is shown. An optional bottom button, with its image hidden, sends clicks to this
 * activity's onClick, which only records them. firstEnter and then loadData run once, at the end
 * of initMainContent.
 */
package com.lc.baseui.activity.impl;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.baseui.R;
import com.lc.baseui.activity.base.TitleFragmentActivity;
import com.lc.baseui.listener.http.HttpClientImplListener;
import com.lc.baseui.widget.button.ImageAndTextButton;
import com.lc.librefreshlistview.adapter.BaseRecycleAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class AbstractTextAndValueActivity<T> extends TitleFragmentActivity implements BaseRecycleAdapter.OnItemClick, View.OnClickListener, HttpClientImplListener<T> {

    public RecyclerView recyclerView;
    public BaseRecycleAdapter adapter;
    public ImageAndTextButton moreButton;
    public int bottomVisibility = View.GONE;
    public T value;

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_simple_list;
    }

    @Override
    public void initMainContent(View contentView) {
        if(!TextUtils.isEmpty(getTitleText())) {
            showTitleText(getTitleText());
        }

        adapter = createAdapter();
        if(adapter != null) {
            // getValue is called only when an adapter exists, so value stays null whenever
            // createAdapter returns null.
            value = getValue();
            adapter.selectedItem = value;
            adapter.onItemClickListener = this;
        }

        recyclerView = contentView.findViewById(R.id.list);
        recyclerView.setAdapter(adapter);
        moreButton = contentView.findViewById(R.id.btn_nums_1);
        if(moreButton != null) {
            moreButton.setImageViewVisible(View.GONE);
            // bottomVisibility is read only here, so a subclass must set it before onCreate, for
            // example in a field initializer, to show the button.
            moreButton.setVisibility(bottomVisibility);
            moreButton.setClickEvent(this);
        }

        firstEnter(contentView);
        loadData();

    }

    public abstract void firstEnter(View contentView);

    public abstract void loadData();

    public abstract BaseRecycleAdapter createAdapter();

    public abstract T getValue();

    public abstract String getTitleText();


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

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
