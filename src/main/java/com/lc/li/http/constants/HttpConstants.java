package com.lc.li.http.constants;

/**
 * HTTP constants. ContentType declares no members here.
 */
public interface HttpConstants {

    interface ContentType{
    }

    /**
     * Points the app's server addresses at a local stand-in: with system property app.server set (e.g. "http://localhost:8090") the url's scheme and host are replaced by it, otherwise the url is returned unchanged.
     */
    static String url(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return pathStart < 0 ? server : server + url.substring(pathStart);
    }
}
