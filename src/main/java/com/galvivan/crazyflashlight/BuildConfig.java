package com.galvivan.crazyflashlight;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
