package com.lc.baseui.module;

/**
 * 模块注册时的额外设置，由各模块实现
 */
public interface BaseRegisterListener {
}
