package com.lc.baseui.activity.impl;

public class AbstractTextAndValueActivity$1 implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
