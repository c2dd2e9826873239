/*
 * Loading ContentType runs initialize, which parses the JSON media type string, discards the
 * result and sets initialized to true.
 */
package com.lc.li.http.okhttp;

import okhttp3.MediaType;

public interface OkHttpConstants {

    interface ContentType{
        boolean initialized =  initialize();

        static boolean initialize(){
            String APPLICATION_JSON = "application/json; charset=utf-8";
            MediaType.get(APPLICATION_JSON);
            return true;
        }

    }
}
