/*
 * Button widget that inflates a layout with two text areas and an image tag and adds it as its
 * only child. Each constructor runs initView after the superclass constructor, so the public view
 * fields are set once construction returns. setTextSize then resizes both texts together.
 */
package com.lc.baseui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.baseui.R;

public class ImageAndTextButtonTwoNums extends ImageAndTextButton {

    public View rootView;
    public RelativeLayout layoutOne;
    public RelativeLayout layoutTwo;
    public ImageView tagOne;
    public TextView contentOne;
    public TextView contentTwo;

    public ImageAndTextButtonTwoNums(Context context) {
        super(context);
        initView(context);
    }

    public ImageAndTextButtonTwoNums(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageAndTextButtonTwoNums(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * The layout is inflated with no parent, so its root's XML layout params are not applied. The
     * explicit params below give it full width and content height instead.
     */
    public void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.widget_coustomer_btn_from_tv_imageview_top10_left20_bgblue, null);
        layoutOne = rootView.findViewById(R.id.rel_one);
        layoutTwo = rootView.findViewById(R.id.rel_two);
        tagOne = rootView.findViewById(R.id.iv_one_tag);
        contentOne = rootView.findViewById(R.id.tv_one_content);
        contentTwo = rootView.findViewById(R.id.tv_two_content);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rootView, layoutParams);

    }

    /**
     * The value is read as scaled pixels, so it follows the user's font scale. Only the two text
     * views change; tagOne is not touched.
     */
    public void setTextSize(int sp) {
        contentOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        contentTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }


}
