/*
 * Base for ViewPager pages: it inflates the subclass's layout, passes the new view to
 * onContentViewReady for setup, and then returns it to the fragment manager.
 */
package com.lc.baseui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * ViewPager 中的页面：加载 getLayoutId 的布局，再交给 onContentViewReady 初始化
 */
public abstract class TitleViewPagerFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, while passing the container still lets the root's layout params
        // resolve.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        onContentViewReady(contentView);
        return contentView;
    }

    public abstract int getLayoutId();

    /**
     * 布局加载后调用，在这里查找和设置控件
     */
    public abstract void onContentViewReady(View contentView);
}
