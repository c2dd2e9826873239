/*
 * Full-screen pager base: it hides the title bar, binds the ViewPager and its page indicator, and
 * then calls activityInit.
 */
package com.lc.baseui.activity.impl;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lc.baseui.R;
import com.lc.baseui.activity.base.TitleFragmentActivity;
import com.viewpagerindicator.PageIndicator;

public abstract class AbstractViewPagerActivity<T> extends TitleFragmentActivity {

    public ViewPager viewPager;
    public FragmentPagerAdapter pagerAdapter;
    public PageIndicator pageIndicator;

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_view_pager;
    }

    @Override
    public void initMainContent(View contentView) {
        setTitleBarVisibility(View.GONE);

        viewPager = contentView.findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(10);
        // pagerAdapter is attached before activityInit runs, so a subclass must assign it before
        // onCreate; an adapter assigned later needs its own setAdapter call.
        viewPager.setAdapter(pagerAdapter);
        pageIndicator = contentView.findViewById(R.id.indicator);
        pageIndicator.setViewPager(viewPager);
        activityInit(contentView);
    }

    public abstract void activityInit(View contentView);

}
