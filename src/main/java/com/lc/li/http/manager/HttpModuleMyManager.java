package com.lc.li.http.manager;

import com.lc.li.http.service.HttpServie;
import com.lc.li.http.service.impl.OkHttpService;

public class HttpModuleMyManager {

    public HttpServie httpService;

    public static HttpModuleMyManager instance;

    /**
     * Lazily creates the shared instance. A service assigned beforehand is kept, and only a null
     * httpService is replaced with an OkHttpService.
     */
    public static HttpModuleMyManager getInstance(){
        if (null == instance){
            instance = new HttpModuleMyManager();
        }
        if (null == instance.httpService) {
            instance.httpService = new OkHttpService();
        }

        new StringBuilder("instance ").append(instance).append(" httpServie ").append(instance.httpService).toString();

        return instance;
    }


}
