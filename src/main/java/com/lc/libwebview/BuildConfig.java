package com.lc.libwebview;

public final class BuildConfig {
}
