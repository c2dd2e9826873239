package com.lc.baseui.constants;

/**
 * 页面带参数跳转时的请求码
 */

public interface IntentCodeConstants {

}
