package com.lc.baseui.adapter;

import android.view.View;

import com.lc.baseui.listener.adapterUI.WatchEditCallback;

/**
 * Focus listener for the second paired field, using keys2[1]. keys2 needs at least two entries.
 */
public class TitleAndMultiAdapter$4 implements View.OnFocusChangeListener {
    public String[] keys2;
    public TitleAndMultiAdapter adapter;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((WatchEditCallback) adapter.callbacks.get(keys2[1])).focused = hasFocus;
    }
}
