/*
 * Paged list screen with a search box: its final initMainContent creates searchResults and
 * registers this activity as the box's callback. It then lets the parent build the list and load
 * page "0", so subclasses hook in through firstEnter.
 */
package com.lc.baseui.activity.impl;

import android.view.View;

import com.lc.baseui.R;
import com.lc.baseui.widget.ed.AutoSearchEditNoBtn;

import java.util.ArrayList;

public abstract class AbstractSearchEditListActivity<T> extends AbstractRefreshListActivity implements AutoSearchEditNoBtn.SearchResultListener {

    public ArrayList<String> searchResults;
    public AutoSearchEditNoBtn searchEdit;

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_search_edit_list;
    }

    @Override
    public final void initMainContent(View contentView) {
        searchResults = new ArrayList<>();
        searchEdit = contentView.findViewById(R.id.search_ed);
        searchEdit.setCallback(this);
        super.initMainContent(contentView);
    }

}
