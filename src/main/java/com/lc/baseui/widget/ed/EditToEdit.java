/*
 * LinearLayout for a pair of side-by-side input fields that adds no views or behaviour, so its
 * children come from XML or the caller.
 */
package com.lc.baseui.widget.ed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 左右两个输入框的组合控件，如 [张     小]
 */
public class EditToEdit extends LinearLayout {

    public EditToEdit(Context context) {
        super(context);
    }

    public EditToEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditToEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
