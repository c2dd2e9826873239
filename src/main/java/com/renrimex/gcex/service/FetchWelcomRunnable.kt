/*
 * Asks MainModuleHttpManager for the home version and passes a successful response, with the
 * owning service, to WelcomImgService.handleWelcomResponse; errors are dropped.
 */
package com.renrimex.gcex.service

import com.lc.li.http.listener.HttpListener
import com.renrimex.gcex.http.MainModuleHttpManager

class FetchWelcomRunnable : Runnable {
    val service : WelcomImgService
    constructor(welcomImgService: WelcomImgService) {
        service = welcomImgService;
    }
    override fun run() {
        MainModuleHttpManager.requestHomeVersion(object : HttpListener {
            override fun onSuccess(data: Any?) {
                WelcomImgService.handleWelcomResponse(service, data)
            }
            override fun onError(code: Int, msg: String) {
            }
        })
    }

}
