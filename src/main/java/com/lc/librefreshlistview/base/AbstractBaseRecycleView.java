/*
 * A refreshable list frame whose constructors inflate the subclass's layout into this view and
 * look up its XRefreshView and RecyclerView. Callers then attach an adapter and a refresh
 * listener.
 */
package com.lc.librefreshlistview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lc.librefreshlistview.R;
import com.lc.librefreshlistview.listener.RefreshEventListener;

/**
 * 可刷新的列表控件：把 getLayout 的布局加载到自身，布局里有 id 为 xrefreshview 的 XRefreshView
 * 和 id 为 recycler_view 的 RecyclerView。
 * @param <T> 列表数据类型
 */
public abstract class AbstractBaseRecycleView<T> extends FrameLayout {

    public XRefreshView xRefreshView;
    public RecyclerView recyclerView;
    /**
     * true 表示正在下拉刷新，false 表示正在加载更多
     */
    public boolean refreshing;
    public RefreshEventListener refreshEventListener;

    public AbstractBaseRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public AbstractBaseRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AbstractBaseRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // getLayout is called from the constructor, before subclass fields are set, so it must
        // return a constant and must not use subclass state.
        LayoutInflater.from(context).inflate(getLayout(), this, true);
        // If the layout lacks these ids, the fields are null and later calls such as
        // setRecycleViewAdapter throw NullPointerException.
        xRefreshView = findViewById(R.id.xrefreshview);
        recyclerView = findViewById(R.id.recycler_view);
    }

    public void setRefreshEventListener(RefreshEventListener refreshEventListener) {
        this.refreshEventListener = refreshEventListener;
    }

    /**
     * Must be called after construction, because recyclerView is assigned only when initView runs.
     */
    public void setRecycleViewAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * 列表布局 id，在构造时加载
     */
    public abstract int getLayout();

    public abstract View getView();
}
