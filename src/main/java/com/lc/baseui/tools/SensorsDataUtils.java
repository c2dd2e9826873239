/*
 * Builds the shared event properties that analytics calls start from.
 */
package com.lc.baseui.tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策埋点公共属性
 */
public class SensorsDataUtils {

    /**
     * 上次上报的时间（毫秒），用来计算弹窗显示时长
     */
    public static long lastReportTime;

    /**
     * 每次返回一个新的 JSONObject，带上公共属性，调用方再往里加事件自己的属性。
     */
    public static JSONObject getCommonProperties() {
        // A new object on each call means that properties one caller adds never reach another
        // event.
        JSONObject properties = new JSONObject();
        try {
            // put throws JSONException only for a null key or a non-finite number, so these
            // constants do not reach the catch.
            properties.put("platform", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }
}
