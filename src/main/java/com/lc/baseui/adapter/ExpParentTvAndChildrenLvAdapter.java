/*
 * Expandable-list adapter over group type T and child type E, built on the refresh-list library's
 * base adapter. It also carries a nested text watcher that copies an edit field's text into a
 * shared string map under one key.
 */
package com.lc.baseui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.lc.baseui.module.ui.BaseUIModuleManager;
import com.lc.librefreshlistview.adapter.BaseExpandableListViewAdapter;

import java.util.HashMap;

/**
 * BaseExpandableListViewAdapter 子类
 * @param <T> 参数实例
 * @param <E> 参数实例
 */
public class ExpParentTvAndChildrenLvAdapter<T,E> extends BaseExpandableListViewAdapter<T,E> {

    @Override
    public int getGroupCount() {
        throw null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        BaseUIModuleManager.getInstance();
        throw null;
    }
    /**
     * Callers must set values and key before the watcher is attached, since both callbacks write
     * into the map.
     */
    public static class WatchEditListener<T> implements TextWatcher {
        public HashMap<String,String> values;
        public String key;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Stores the pre-edit text. afterTextChanged then overwrites the same key with the
            // final text, so the last write wins.
            values.put(key,s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            values.put(key,s.toString());
        }
    }

}
