/*
 * Lazily created single holder for the baseui module, where getInstance builds the instance on its
 * first call.
 */
package com.lc.baseui.module.ui;

/**
 * baseui 模块管理（单例）
 */
public class BaseUIModuleManager {

    public static BaseUIModuleManager instance;

    public static BaseUIModuleManager getInstance() {
        if (instance == null) {
            instance = new BaseUIModuleManager();
        }
        return instance;
    }
}
