/*
 * A concrete BaseLinearRecycleView that fixes its layout to base_xrefresh_recycleview and returns
 * the public contentView field from getView. Its three constructors only forward to the matching
 * base constructors.
 */
package com.lc.librefreshlistview.linear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lc.librefreshlistview.R;

public class SimpleLinearRecycleView<T> extends BaseLinearRecycleView<T> {

    public View contentView;


    public SimpleLinearRecycleView(Context context) {
        super(context);
    }

    public SimpleLinearRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleLinearRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.base_xrefresh_recycleview;
    }

    @Override
    public View getView() {
        return contentView;
    }
}
