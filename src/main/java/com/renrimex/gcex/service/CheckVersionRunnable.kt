/*
 * Reads the installed app's version name, asks the server for version info for it, and compares
 * the returned androidAppSha1 with the sha1 given at construction. A mismatch shows a toast and
 * ends the process one second later. Otherwise, when the reply carries both a download URL and an
 * update flag, WelcomImgService.checkAppVersion is posted to the service's mainHandler. Request
 * errors are ignored.
 */
package com.renrimex.gcex.service

import android.content.pm.PackageManager
import app.text.concatStrings
import com.lc.li.http.constants.HttpConstants
import com.lc.li.http.listener.HttpListener
import com.lc.li.http.manager.HttpModuleMyManager
import com.lc.module.http.bean.ResAppVersion
import com.renrimex.gcex.MainApplication
import com.renrimex.gcex.utils.ToastUtil
import java.util.Timer
import java.util.TimerTask

class CheckVersionRunnable : Runnable {
    val service : WelcomImgService
    val sha1: String
    constructor(welcomImgService: WelcomImgService, sha1: String) {
        this.service = welcomImgService
        this.sha1 = sha1
    }
    override fun run() {
        var currentPackage = MainApplication.instance
        // A missing package falls back to an empty version name, so the request is still sent.
        var versionName = try {
            currentPackage.packageManager.getPackageInfo(
                currentPackage.packageName, 0
            ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        var url = HttpConstants.url(concatStrings("https://app-server.example/mshop-customer-restful/restful/customer/app/getAppVersion?appType=android&versionId=", versionName))
        //req: dev:android  ret: ResAppVersion 
        val manager = HttpModuleMyManager.getInstance()
        val listener = object : HttpListener {
            override fun onSuccess(data: Any?) {
                val ret = "doGetCheckVersion onSuccess " + data
                if (data == null) {
                    return
                }
                // A response that is not a String makes this cast throw ClassCastException.
                val surr = data as String?
                val resAppVersion = WelcomImgService.gson.fromJson(surr, ResAppVersion::class.java)
                // A null androidAppSha1 also counts as a mismatch, because sha1 is a non-null
                // String.
                if (resAppVersion != null && sha1 != resAppVersion.androidAppSha1) {
                    ToastUtil.show("当前APP完整性校验失败，即将退出。")
                    // The one-second delay gives the toast time to appear before System.exit(0)
                    // ends the process.
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            System.exit(0)
                        }
                    }, 1000)
                } else if (resAppVersion != null && resAppVersion.downloadUrl != null && resAppVersion.updateFlag != null) {
                    // Runs checkAppVersion on the looper thread the handler belongs to; the !!
                    // throws if mainHandler has been set to null.
                    service.mainHandler!!.post { WelcomImgService.checkAppVersion(service, resAppVersion) }
                }
            }

            override fun onError(code: Int, msg: String) {
            }
        }
        manager.httpService.get(url, null, listener)
    }

}
