package com.lc.baseui.adapter;

import android.view.View;

import com.lc.baseui.listener.adapterUI.WatchEditCallback;

/**
 * Focus listener for the first of two paired fields. It writes to the callback under keys2[0].
 */
public class TitleAndMultiAdapter$3 implements View.OnFocusChangeListener {
    public String[] keys2;
    public TitleAndMultiAdapter adapter;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((WatchEditCallback) adapter.callbacks.get(keys2[0])).focused = hasFocus;
    }
}
