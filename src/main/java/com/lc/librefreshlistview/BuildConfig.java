package com.lc.librefreshlistview;

public final class BuildConfig {
}
