/*
 * An EditText that reports its full current text to an optional listener after every change,
 * through a TextWatcher added in each constructor.
 */
package com.lc.baseui.widget.ed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 没有搜索按钮的搜索框：每次输入变化后把当前文字交给回调
 */
public class AutoSearchEditNoBtn extends AppCompatEditText {

    /**
     * May be null, and afterTextChanged checks for that before calling it.
     */
    public SearchResultListener callback;

    public AutoSearchEditNoBtn(Context context) {
        super(context);
        // Only one of these constructors runs for each instance, so each edit field gets exactly
        // one watcher.
        addTextChangedListener(new SearchTextWatcher());
    }

    public AutoSearchEditNoBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new SearchTextWatcher());
    }

    public AutoSearchEditNoBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new SearchTextWatcher());
    }

    /**
     * Replacing the callback takes effect from the next change, and passing null stops the
     * reports.
     */
    public void setCallback(SearchResultListener callback) {
        this.callback = callback;
    }

    /**
     * 搜索回调
     */
    public interface SearchResultListener {
        /**
         * 输入变化后调用
         * @param text 当前输入的文字
         */
        void onSearchResult(String text);
    }

    /**
     * 文字变化后通知 callback（未设置时忽略）
     */
    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Also runs for setText and for clearing the field, in which case text is "", so a
            // listener should handle an empty query.
            if (callback != null) {
                callback.onSearchResult(s.toString());
            }
        }
    }
}
