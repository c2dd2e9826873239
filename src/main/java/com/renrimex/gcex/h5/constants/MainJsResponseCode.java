/*
 * Two enums of failure codes with Chinese messages, one for saving an image to the phone and one
 * for saving a file locally; each constant carries its code and message as public final fields
 * with plain getters.
 */
package com.renrimex.gcex.h5.constants;

/**
 * Error codes of the main screen's bridge; 0 is success.
 */
public interface MainJsResponseCode {

    /**
     * The codes here run from 3001 to 3003 and those of SaveToLocal from 4001 to 4003, so the two
     * enums share no code.
     */
    enum SaveImgPhone {
        FAIL(3001, "保存图片失败"),
        DOWN_ERROR(3002, "下载图片失败"),
        FILE_ERROR(3003, "创建图片文件失败");

        public final int code;
        public final String msg;

        SaveImgPhone(int code, String msg) {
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

    enum SaveToLocal {
        FAIL(4001, "保存文件失败"),
        DOWN_ERROR(4002, "下载文件失败"),
        FILE_ERROR(4003, "创建文件失败");

        public final int code;
        public final String msg;

        SaveToLocal(int code, String msg) {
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
