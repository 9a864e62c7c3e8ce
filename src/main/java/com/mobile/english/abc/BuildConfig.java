package com.mobile.english.abc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
