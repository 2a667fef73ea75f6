package com.example.yhbj.cme;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
