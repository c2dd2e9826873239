/*
 * Error codes returned to the page, grouped by action as enums that pair a numeric code with its
 * message.
 */
package com.lc.baseui.webview.constants;

/**
 * 公共的js回调错误码，0 表示成功，所以这里都不为 0
 */
public class CommonJsResponseCode {

    /**
     * 浏览相册
     */
    public enum BrowserPhotoCode {
        /**
         * Photo codes are in the 1000s and camera codes in the 2000s, so the number alone shows
         * which action failed.
         */
        PHOTO_BROWSER_COPY_ERROR(1001, "图片拷贝失败"),
        PHOTO_BROWSER_CANCLE(1002, "取消选择图片");

        public int code;
        public String msg;

        BrowserPhotoCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * 拍照
     */
    public enum CameraCode {
        /**
         * Its code 2001 is outside the 1000 range of BrowserPhotoCode, so the two enums never
         * share a number.
         */
        Camera_TAKE_PHONE_CANCLE(2001, "取消拍照");

        public int code;
        public String msg;

        CameraCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
