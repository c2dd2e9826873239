/*
 * Native methods the page's bridge calls under "jsOpenAndroidSystem", where every method except
 * onBack receives the page's request as one string.
 */
package com.lc.libwebview.listener;

/**
 * 页面通过 "jsOpenAndroidSystem" 调用的原生方法
 */
public interface JsOpenAndroidSystemListener {

    void getUserID(String requestParam);

    void intentAgreeLocation(String requestParam);

    void intentAgreeStateApp(String requestParam);

    void intentAgreeStorage(String requestParam);

    void intentBrowserPhotoAlbum(String requestJson);

    void intentTest(String requestParam);

    void toOcr(String requestJson);

    void toOcrCamera(String requestJson);

    void toBackWeb(String requestParam);

    void toGetSchemeQuery(String requestParam);

    void toPhone(String requestParam);

    void toShareWeb(String requestParam);

    void wxLogin(String requestParam);

    void intentCloseApp(String requestParam);

    /**
     * The only method without an argument from the page.
     */
    void onBack();
}
