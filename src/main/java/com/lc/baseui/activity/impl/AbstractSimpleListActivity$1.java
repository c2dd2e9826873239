package com.lc.baseui.activity.impl;

public class AbstractSimpleListActivity$1 implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
