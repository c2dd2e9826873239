/*
 * Holds a five-thread executor, a started worker HandlerThread with its workHandler, and a
 * mainHandler bound to the constructing thread. DownImgTask turns an image URL into a local file
 * path and stores it in one slot of a shared array. The companion reads cached image URLs from
 * preferences, configures and launches the update dialog from a ResAppVersion, and parses welcome
 * responses. CheckVersionRunnable posts checkAppVersion through mainHandler, and
 * FetchWelcomRunnable calls handleWelcomResponse.
 */
package com.renrimex.gcex.service

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.lc.baseui.constants.FileConstants
import com.lc.baseui.tools.FileUtil
import com.lc.baseui.tools.data.ExternalPathUtil
import com.lc.baseui.tools.data.SPUtils
import com.lc.module.http.bean.ResAppVersion
import com.lc.module.service.BaseModuleService
import com.renrimex.gcex.adapter.WelcomLoadImgFragAdapter
import com.renrimex.gcex.bean.http.RespWelcomBean
import com.renrimex.gcex.http.MainModuleHttpManager
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import model.UiConfig
import model.UpdateConfig
import ui.UpdateAppActivity
import update.UpdateAppUtils
import util.GlobalContextProvider
import util.SPUtil

open class WelcomImgService : BaseModuleService {
    var executor: ExecutorService = Executors.newFixedThreadPool(5)
    var workerThread: HandlerThread
    /**
     * Only the two-argument constructor sets activity; reading it on an instance built with the
     * no-argument constructor throws UninitializedPropertyAccessException.
     */
    lateinit var activity: FragmentActivity
    /**
     * Handler() binds to the Looper of the thread that constructs the service, and throws if that
     * thread has no Looper.
     */
    var mainHandler: Handler? = Handler()
    var workHandler: Handler?
    lateinit var adapter: WelcomLoadImgFragAdapter
    lateinit var viewPager: ViewPager

    /**
     * url, localPaths and index must be set before call(), because lateinit fields throw when read
     * unset.
     */
    class DownImgTask : Callable<Any?> {
        lateinit var url: String
        lateinit var localPaths: Array<String?>
        var index = 0
        @Throws(Exception::class)
        override fun call(): Any? {
            var result: Boolean? = null
            // Any ".jpg" anywhere in the URL selects ".jpg", so "a.jpg?x" gives ".jpg" while
            // "a.webp" gives ".png".
            val suffix = if (this.url.contains(".jpg")) ".jpg" else ".png"
            val fileName: String? = FileUtil.getFileNameFromUrl(this.url)
            val absolutePath: String?
            if (fileName != null) {
                // The name is welcomeDir + "0" + index + "_" + fileName + suffix; index 2 and
                // fileName "b" with suffix ".png" gives welcomeDir followed by "02_b.png".
                val destFile = ExternalPathUtil.getExternalFile("${FileConstants.welcomeDir}0${index}_$fileName$suffix", true)
                absolutePath = destFile?.getAbsolutePath()
            } else {
                absolutePath = null
            }
            // The result is null when no path could be made, false when the download check fails,
            // and true only after the path is stored at localPaths[index]; tasks sharing one array
            // write to their own indexes.
            if (!TextUtils.isEmpty(absolutePath)) {
                if (MainModuleHttpManager.isDownloaded(this.url, absolutePath)) {
                    localPaths[index] = absolutePath
                    result = true
                } else {
                    result = false
                }
            }
            return result
        }
    }

    constructor()  : super(){
        workerThread = HandlerThread("handlerThread")
        workerThread.start()
        workHandler = Handler(workerThread.getLooper())
    }

    constructor(activity: FragmentActivity, viewPager: ViewPager)  : super(){
        workerThread = HandlerThread("handlerThread")
        workerThread.start()
        workHandler = Handler(workerThread.getLooper())
        this.activity = activity
        this.viewPager = viewPager
    }

    companion object {
        val gson: Gson
            get() = BaseModuleService.gson

        /**
         * A stored value of "a,b," yields [a, b], because dropLastWhile removes trailing empty
         * pieces, while "a,,b" keeps the empty middle piece; an empty value returns null.
         */
        fun getImgUrls(context: Context): Array<String>? {
            var imgsStr:String = SPUtils.getValue(context, "welcom_img_url_3", "" , null) as String
            if (!TextUtils.isEmpty(imgsStr)) {
                val imgUrls = imgsStr.split(",").dropLastWhile { it.isEmpty() }.toMutableList()
                return imgUrls.toTypedArray()
            }
            return null
        }

        fun checkAppVersion(welcomImgService: WelcomImgService, resAppVersion: ResAppVersion) {
            val updateFlag = resAppVersion.updateFlag
            // Only flags "1" and "2" do anything here: "1" sets updateConfig.e to false and "2"
            // sets it to true.
            if ("1" == updateFlag || "2" == updateFlag) {
                val apkPath = resAppVersion.downloadUrl
                val updateInfo = resAppVersion.updateContent
                var updateConfig = UpdateConfig()
                updateConfig.b = true
                val uiConfig = UiConfig()
                uiConfig.a_4 = "PLENTIFUL"
                uiConfig.q = "暂不升级"
                uiConfig.l = "立即升级"

                if ("1" == updateFlag) {
                    updateConfig.e = false
                } else if ("2" == updateFlag) {
                    updateConfig.e = true
                }
                // Every setting below goes onto the object returned by checkUpdate.a(), and the
                // show decision later reads its d field back.
                val checkUpdate = UpdateAppUtils.c
                checkUpdate.a().d = updateConfig
                checkUpdate.a().e = uiConfig
                checkUpdate.a().c_4 = apkPath
                checkUpdate.a().a_4 = "发现新版本"
                checkUpdate.a().b = updateInfo

                // With no global context, the method only logs, and no dialog is launched.
                if (GlobalContextProvider.a == null) {
                    Log.e("UpdateAppUtils", "请先调用初始化init")
                } else {
                    val keyName = (GlobalContextProvider.a?.packageName ?: "") + checkUpdate.a().d.n
                    // When b, c_4 or e is set, the dialog launches without consulting preferences.
                    val showEveryTime = checkUpdate.a().d.b || checkUpdate.a().d.c_4 || checkUpdate.a().d.e
                    if (showEveryTime) {
                        UpdateAppActivity.A.a()
                    }
                    // Otherwise show the dialog only if it was not shown before for this key
                    if (!showEveryTime) {
                        val context = GlobalContextProvider.a
                        val preferences: SharedPreferences? = context?.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                        // A missing context, missing preferences or missing key all count as not
                        // yet shown, so the dialog launches.
                        if (!(preferences?.getBoolean(keyName, false) ?: false)) {
                            UpdateAppActivity.A.a()
                        }
                    }
                    SPUtil.a.a(keyName, true)
                }
            }
        }
        fun handleWelcomResponse(welcomImgService:WelcomImgService, data: Any?) {
            // A non-String response throws ClassCastException, and a null response makes Gson
            // return null.
            val listBean = gson.fromJson(data as String?, RespWelcomBean::class.java)
            val versionName: String? = null
            // All four conditions must hold together: a parsed bean, a non-empty versionName,
            // cached image URLs and a non-empty stored welcome image version.
            if (listBean != null && !TextUtils.isEmpty(versionName) && getImgUrls(welcomImgService.activity) != null && !TextUtils.isEmpty(
                    SPUtils.getValue(
                        welcomImgService.activity,
                        "welcom_img_version_3", "",
                        null
                    ) as String
                )
            ) {
                throw NullPointerException()
            }
        }
    }
}
