/*
 * Base for module services that share one static Gson across all subclasses.
 */
package com.lc.module.service;

import com.google.gson.Gson;

/**
 * 模块服务的基类，提供共用的 Gson
 */
public class BaseModuleService {

    public static Gson gson = new Gson();

    public BaseModuleService() {
    }
}
