/*
 * A callback contract for refresh, load-more and load-finished events, each passed a flag.
 */
package com.lc.librefreshlistview.listener;

public interface RefreshEventListener {
    public void onRefresh(boolean isClearData);

    public void onLoadMore();

    public void onLoadFinished(boolean isPullLoadEnable);
}
