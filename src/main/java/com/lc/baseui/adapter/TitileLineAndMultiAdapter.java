/*
 * Variant of TitleAndMultiAdapter that supplies its own row decoration and adds to item binding
 * after the parent's binding runs.
 */
package com.lc.baseui.adapter;

import android.widget.LinearLayout;

import com.lc.librefreshlistview.holder.SimpleRecycleViewHodler;

public class TitileLineAndMultiAdapter extends TitleAndMultiAdapter {

    @Override
    public void decorateLayout(LinearLayout linMian, int position) {
        throw null;
    }

    @Override
    public void onBindItem(SimpleRecycleViewHodler holder, int position) {
        // The parent binding runs first and calls decorateLayout for this row.
        super.onBindItem(holder, position);
        throw null;
    }
}
