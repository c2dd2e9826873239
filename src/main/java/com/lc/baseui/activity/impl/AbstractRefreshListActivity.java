/*
 * Paged list screen under the title bar: a pull-to-refresh linear list is bound to the subclass's
 * adapter, and paging is driven by the string field currentPage. requestNextPage asks tryNextPage
 * for the next page number and, unless the last page has been reached, calls the subclass's
 * loadData. loadFinished and every refresh call requestNextPage again. A pull down clears
 * currentPage so paging restarts at "0", and reaching the last page shows a toast and ends the
 * refresh state through stopRefresh.
 */
package com.lc.baseui.activity.impl;

import android.text.TextUtils;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshView$2;
import com.andview.refreshview.XRefreshViewState;
import com.andview.refreshview.utils.LogUtils;
import com.lc.baseui.R;
import com.lc.baseui.activity.base.TitleFragmentActivity;
import com.lc.baseui.listener.http.HttpClientRefreshListener;
import com.lc.librefreshlistview.adapter.BaseRecycleAdapter;
import com.lc.librefreshlistview.base.AbstractBaseRecycleView;
import com.lc.librefreshlistview.linear.SimpleLinearRecycleView;
import com.lc.librefreshlistview.listener.RefreshEventListener;

import java.util.ArrayList;

public abstract class AbstractRefreshListActivity<T> extends TitleFragmentActivity implements RefreshEventListener, HttpClientRefreshListener, BaseRecycleAdapter.OnItemClick {

    public ArrayList<T> dataList;
    public SimpleLinearRecycleView listView;
    public BaseRecycleAdapter adapter;
    public String currentPage;

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initMainContent(View contentView) {
        dataList = new ArrayList<>();
        adapter = createAdapter();
        if(adapter != null) {
            // The adapter holds this same list object, so subclasses must add to dataList and
            // notify the adapter rather than assign a new list to the field.
            adapter.items = dataList;
            adapter.onItemClickListener = this;
        }

        if(!TextUtils.isEmpty(getTitleText())) {
            showTitleText(getTitleText());
        }

        listView = contentView.findViewById(R.id.rel_list);
        listView.setRefreshEventListener(this);
        listView.setRecycleViewAdapter(adapter);
        firstEnter(contentView);
        // currentPage is still null here, so this first request always sets page "0" and calls
        // loadData without consulting getMaxPage.
        requestNextPage();
    }

    // 结束刷新或加载更多状态，并通知监听器
    public void stopRefresh() {
        AbstractBaseRecycleView recycleView = listView;
        XRefreshView refreshView = recycleView.xRefreshView;
        if (refreshView != null) {
            if (recycleView.refreshing) {
                LogUtils.a("stopRefresh mPullRefreshing=" + refreshView.f);
                if (refreshView.f) {
                    refreshView.d0 = true;
                    refreshView.D.a(true);
                    refreshView.O = XRefreshViewState.STATE_COMPLETE;
                    refreshView.postDelayed(new XRefreshView$2(refreshView), refreshView.N);
                }
            } else {
                refreshView.c(true);
            }
            // This runs after either branch above, as long as the list has a refresh view; this
            // activity's own onLoadMore does nothing unless a subclass overrides it.
            RefreshEventListener listener = recycleView.refreshEventListener;
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public void onRefresh(final boolean isPullDown) {
        // A pull down starts again from the first page.
        if (isPullDown) {
            setCurrentPage(null);
        }
        requestNextPage();
    }

    // 计算下一页；已到最后一页时返回 true
    public boolean tryNextPage() {
        String nextPage;
        // Null or empty gives "0"; "2" with max "5" gives "3"; "5" with max "5"
        // shows the last page and returns true. A non-numeric page throws NumberFormatException.
        if (TextUtils.isEmpty(getCurrentPage())) {
            nextPage = "0";
        } else {
            if(!TextUtils.isEmpty(getMaxPage())) {
                int current = Integer.valueOf(getCurrentPage());
                int max = Integer.valueOf(getMaxPage());
                if (current >= max) {
                    showLastPage();
                    return true;
                }
                nextPage = String.valueOf(current+1);
            } else {
                // With no max page, the current page is the last one.
                showLastPage();
                return true;
            }
        }
        setCurrentPage(nextPage);
        return false;
    }

    public abstract BaseRecycleAdapter createAdapter();

    public abstract void firstEnter(View contentView);

    public abstract String getTitleText();

    @Override
    public void onLoadMore() {
    }

    @Override
    public void loadFinished(boolean isSucc) {
        // Each finished load requests the next page, and isSucc is not consulted, so a failed load
        // also moves on. With getMaxPage returning "2", pages "0", "1" and "2" load in turn, and
        // the fourth request finds 2 >= 2 and shows the last-page notice instead.
        requestNextPage();
    }

    public String getMaxPage() {
        // Null by default, so page "0" is the only page; override it to return the last page
        // number as a string.
        return null;
    }

    public void requestNextPage() {
        // tryNextPage stores the new page in currentPage before loadData runs, so loadData reads
        // the page to fetch from getCurrentPage. When it returns true, currentPage is left
        // unchanged and nothing is loaded.
        if (tryNextPage()) {
            return;
        }
        dismissLoading();
        loadData();
    }

    public void showLastPage() {
        dismissLoading();
        showToast(R.string.to_last_page);
        stopRefresh();
    }

    public abstract void loadData();

    public static class FirstRunnable implements Runnable {
        @Override
        public void run() {
            throw null;
        }
    }

    public static class SecondRunnable implements Runnable {
        @Override
        public void run() {
            throw null;
        }
    }
}
