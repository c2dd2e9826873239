package com.renrimex.gcex.http;

import com.lc.li.http.listener.HttpListener;
import com.lc.li.http.manager.HttpModuleMyManager;
import com.lc.module.http.HttpModuleBaseManager;

/**
 * Static wrapper over the HttpModuleMyManager singleton. Each method forwards its arguments
 * unchanged and adds no checks.
 */
public class MainModuleHttpManager extends HttpModuleBaseManager {


    /**
     * 获取首页版本号
     *
     * @param httpListener 回调
     */
    public static void requestHomeVersion(HttpListener httpListener) {
        HttpModuleMyManager.getInstance().requestHomeVersion(httpListener);
    }


    /**
     * 判断一个文件是否已经下载
     *
     * @param url  文件url
     * @param path 文件路径
     * @return true代表已经下载过
     */
    public static boolean isDownloaded(String url, String path) {
        return HttpModuleMyManager.getInstance().isDownloaded(url, path);
    }

    /**
     * 下载文件
     *
     * @param url          文件url
     * @param path         文件保存路径
     * @param httpListener 下载回调
     */
    public static void downloadFile(String url, String path, HttpListener httpListener) {
        // The call returns nothing; the result arrives only through httpListener.
        HttpModuleMyManager.getInstance().downloadFile(url, path, httpListener);
    }

    /**
     * 下载图片
     *
     * @param url          图片url
     * @param path         图片保存路径
     * @param httpListener 图片回调
     */
    public static void downloadImage(String url, String path, HttpListener httpListener) {
        HttpModuleMyManager.getInstance().downloadImage(url, path, httpListener);
    }

}
