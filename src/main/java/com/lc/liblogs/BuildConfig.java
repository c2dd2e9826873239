package com.lc.liblogs;

public final class BuildConfig {
}
