/*
 * Refreshable list base that gives its RecyclerView a vertical LinearLayoutManager in each
 * constructor, once the parent has inflated the layout.
 */
package com.lc.librefreshlistview.linear;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lc.librefreshlistview.base.AbstractBaseRecycleView;

/**
 * 竖直方向的线性列表
 * @param <T> 列表数据类型
 */
public abstract class BaseLinearRecycleView<T> extends AbstractBaseRecycleView<T> {

    public BaseLinearRecycleView(Context context) {
        super(context);
        // Runs after super returns, when recyclerView has already been looked up. The layout
        // manager is vertical and not reversed, so the first item is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public BaseLinearRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public BaseLinearRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
