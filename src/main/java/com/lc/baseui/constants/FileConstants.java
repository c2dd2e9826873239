/*
 * Path constants: a download folder and its welcome subfolder, built from fixed segments joined
 * with the platform separator, plus the standard Downloads and DCIM directory names from
 * Environment.
 */
package com.lc.baseui.constants;

import android.os.Environment;

import app.text.TextHelper;

import java.io.File;

/**
 * 声明所有路径常量
 */

 public interface FileConstants {
     String appDownloadDir= TextHelper.concatThree(TextHelper.startBuilder("/renrimex"),File.separator,"dowload");
     /**
      * Builds on appDownloadDir, which is declared above it and so is initialized first.
      */
     String welcomeDir=(TextHelper.concatThree(new StringBuilder(appDownloadDir),File.separator,"welcom"));
    String downloadsDirectory=initDownloadsDirectory();

     String dcimDirectory=initDcimDirectory();

     private static String initDcimDirectory(){
         return Environment.DIRECTORY_DCIM;
     }
     private static String initDownloadsDirectory(){
         return Environment.DIRECTORY_DOWNLOADS;
     }
}
