package com.lc.module.http;

/**
 * 各模块网络请求管理的基类
 */
public class HttpModuleBaseManager {
}
