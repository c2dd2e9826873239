package com.lc.li.http;

public final class BuildConfig {
}
