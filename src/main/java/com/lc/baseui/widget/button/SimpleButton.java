/*
 * Row of three buttons inflated from one layout and added as the only child of this
 * RelativeLayout. The buttons are public so callers can set text and listeners directly.
 * setTextSize sizes all three together.
 */
package com.lc.baseui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lc.baseui.R;

public class SimpleButton extends RelativeLayout {

    public View rootView;
    public Button buttonOne;
    public Button buttonTwo;
    public Button buttonThree;

    public SimpleButton(Context context) {
        super(context);
        initView(context);
    }

    public SimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SimpleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Inflating with a null parent drops the layout root's own params. Full width and content
     * height are set here explicitly, so the row spans the parent.
     */
    public void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.widget_layout_btn_num3_top10_left20_bgblue, null);
        buttonOne = rootView.findViewById(R.id.btn_one);
        buttonTwo = rootView.findViewById(R.id.btn_two);
        buttonThree = rootView.findViewById(R.id.btn_three);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rootView, layoutParams);

    }

    /**
     * Scaled-pixel units, so the size follows the system font scale. All three buttons get the
     * same value.
     */
    public void setTextSize(int sp) {

        buttonOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        buttonTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        buttonThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }


}
