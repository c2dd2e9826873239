package com.lc.li.http.constants;

/**
 * HTTP constants. ContentType declares no members here.
 */
public interface HttpConstants {

    interface ContentType{
    }
}
