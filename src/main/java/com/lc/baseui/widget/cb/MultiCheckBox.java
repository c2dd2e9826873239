/*
 * Panel of six check boxes inflated from one layout and added as the only child. The bulk setters
 * work by position, index 0 to 5, in the same order as the map keys 1 to 6, so every array passed
 * in must have at least six entries. Extra entries are ignored, and a shorter array throws
 * ArrayIndexOutOfBoundsException partway through, leaving the earlier boxes already changed. The
 * map lets callers reach one box by its position number instead of by field name.
 */
package com.lc.baseui.widget.cb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.lc.baseui.R;

import java.util.HashMap;

public class MultiCheckBox extends RelativeLayout {


    public CheckBox cbOneOne;
    public CheckBox cbOneTwo;
    public CheckBox cbTwoOne;
    public CheckBox cbTwoTwo;
    public CheckBox cbThreeOne;
    public CheckBox cbThreeTwo;
    /**
     * Keys are 1-based: key n is the box read from array index n-1. For example, key 3 and index 2
     * both refer to cbTwoOne. The map is filled once in initView.
     */
    public HashMap<Integer, CheckBox> checkBoxMap = new HashMap<>();

    public MultiCheckBox(Context context) {
        super(context);

        initView(context);
    }

    public MultiCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public MultiCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_layout_cb_nums6, null);
        cbOneOne = view.findViewById(R.id.cb_one_one);
        cbOneTwo = view.findViewById(R.id.cb_one_two);
        cbTwoOne = view.findViewById(R.id.cb_two_one);
        cbTwoTwo = view.findViewById(R.id.cb_two_two);
        cbThreeOne = view.findViewById(R.id.cb_three_one);
        cbThreeTwo = view.findViewById(R.id.cb_three_two);
        // Added without explicit layout params, so the inflated panel gets RelativeLayout's
        // default wrap-content size.
        addView(view);
        checkBoxMap.put(1, cbOneOne);
        checkBoxMap.put(2, cbOneTwo);
        checkBoxMap.put(3, cbTwoOne);
        checkBoxMap.put(4, cbTwoTwo);
        checkBoxMap.put(5, cbThreeOne);
        checkBoxMap.put(6, cbThreeTwo);
    }

    /**
     * 设置CB是否可见
     *
     * @param visibility
     */
    public void setCbAllVisible(int visibility) {
        cbOneOne.setVisibility(visibility);
        cbOneTwo.setVisibility(visibility);
        cbTwoOne.setVisibility(visibility);
        cbTwoTwo.setVisibility(visibility);
        cbThreeOne.setVisibility(visibility);
        cbThreeTwo.setVisibility(visibility);

    }

    /**
     * Setting the state this way also fires any change listener attached to each box.
     */
    public void setCheck(boolean[] check) {
        cbOneOne.setChecked(check[0]);
        cbOneTwo.setChecked(check[1]);
        cbTwoOne.setChecked(check[2]);
        cbTwoTwo.setChecked(check[3]);
        cbThreeOne.setChecked(check[4]);
        cbThreeTwo.setChecked(check[5]);
    }

    /**
     * 设置CB文字
     */
    public void setText(int[] checkContent) {
        cbOneOne.setText(checkContent[0]);
        cbOneTwo.setText(checkContent[1]);
        cbTwoOne.setText(checkContent[2]);
        cbTwoTwo.setText(checkContent[3]);
        cbThreeOne.setText(checkContent[4]);
        cbThreeTwo.setText(checkContent[5]);
    }

    /**
     * 设置CB文字
     */
    public void setText(String[] checkContent) {
        cbOneOne.setText(checkContent[0]);
        cbOneTwo.setText(checkContent[1]);
        cbTwoOne.setText(checkContent[2]);
        cbTwoTwo.setText(checkContent[3]);
        cbThreeOne.setText(checkContent[4]);
        cbThreeTwo.setText(checkContent[5]);

    }

}
