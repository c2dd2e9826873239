/*
 * Mutable holder that tells whether a list row's input field currently has focus.
 */
package com.lc.baseui.listener.adapterUI;

/**
 * 列表中输入框的状态，focused 为输入框当前是否有焦点
 */
public class WatchEditCallback {
    public boolean focused;
}
