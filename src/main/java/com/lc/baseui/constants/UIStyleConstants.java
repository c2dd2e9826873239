package com.lc.baseui.constants;

/**
 * RecycleView 用到的 ViewType 常量区
 */

public interface UIStyleConstants {
}
