package com.draranix.riddle.guess;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
