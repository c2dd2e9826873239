/*
 * Shows one full-size image page for a view pager; when imageUrl is null or empty, the page shows
 * the welcom_loading drawable.
 */
package com.renrimex.gcex.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lc.baseui.fragment.base.TitleViewPagerFragment;
import com.renrimex.gcex.R;

public class WelcomLoadImgFragment extends TitleViewPagerFragment {
    public String imageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.layout_rel_match_img;
    }

    @Override
    public void onContentViewReady(View contentView) {
        ImageView view = contentView.findViewById(R.id.iv_img_match);
        Drawable defPhoto = getContext().getDrawable(R.drawable.welcom_loading);
        if(TextUtils.isEmpty(imageUrl)){
            view.setImageDrawable(defPhoto);
            return;
        }

    }
}
