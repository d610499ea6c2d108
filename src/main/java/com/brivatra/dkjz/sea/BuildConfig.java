package com.brivatra.dkjz.sea;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
