package com.lc.baseui.constants;

/**
 * 所有Http请求url的常量接口
 */
public interface HttpURLConstants {
}
