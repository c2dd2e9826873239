package com.lc.baseui.listener.http;

/**
 * 分页加载的回调
 */
public interface HttpClientRefreshListener {
    /**
     * 一页数据加载结束
     * @param isSucc 是否成功
     */
    void loadFinished(boolean isSucc);
}
