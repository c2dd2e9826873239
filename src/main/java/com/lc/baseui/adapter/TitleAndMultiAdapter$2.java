package com.lc.baseui.adapter;

import android.view.View;

import com.lc.baseui.listener.adapterUI.WatchEditCallback;

/**
 * Copies one field's focus state onto the callback under key. An absent key throws
 * NullPointerException.
 */
public class TitleAndMultiAdapter$2 implements View.OnFocusChangeListener {
    public String key;
    public TitleAndMultiAdapter adapter;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((WatchEditCallback) adapter.callbacks.get(key)).focused = hasFocus;
    }
}
