package com.lc.baseui.activity.impl;

public class AbstractRefreshListActivity$2 implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
