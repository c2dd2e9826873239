/*
 * A RelativeLayout base for image-and-text buttons that adds nothing to the layout itself and
 * offers helpers for the image's visibility and for clicks.
 */
package com.lc.baseui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lc.baseui.R;

/**
 * 图片加文字的按钮。本身不加载布局，子类在构造后加入自己的内容。
 */
public class ImageAndTextButton extends RelativeLayout {

    public ImageAndTextButton(Context context) {
        super(context);
    }

    public ImageAndTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageAndTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置按钮图片（id 为 iv_one_tag 的控件）的可见性，没有图片时什么也不做
     */
    public void setImageViewVisible(int visibility) {
        // findViewById searches this view's subtree, so it finds the image only after a subclass
        // has added a child with that id.
        View imageView = findViewById(R.id.iv_one_tag);
        if (imageView != null) {
            imageView.setVisibility(visibility);
        }
    }

    /**
     * 设置按钮的点击事件
     */
    public void setClickEvent(View.OnClickListener listener) {
        // The listener goes on the whole layout, so a tap anywhere in it fires, unless a clickable
        // child takes the tap first.
        setOnClickListener(listener);
    }
}
