/*
 * Supplies a fragment pager with one page per bean: getCount reports the list size, and getItem
 * builds a new WelcomLoadImgFragment for each requested position and hands it that bean's image
 * URL.
 */
package com.renrimex.gcex.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrimex.gcex.activity.WelcomLoadImgFragment;
import com.renrimex.gcex.bean.adapter.WelcomAdapterBean;

import java.util.List;

public class WelcomLoadImgFragAdapter extends FragmentPagerAdapter {
    public List<WelcomAdapterBean> beans;

    public WelcomLoadImgFragAdapter(@NonNull FragmentManager fm, List<WelcomAdapterBean> beans) {
        super(fm);
        this.beans = beans;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount, so the list should not shrink while the pager still
        // uses this adapter.
        String imgUrl = beans.get(position).getImgUrl();
        WelcomLoadImgFragment fragment = new WelcomLoadImgFragment();
        fragment.imageUrl = imgUrl;
        return fragment;
    }

    @Override
    public int getCount() {
        return beans.size();
    }
}
