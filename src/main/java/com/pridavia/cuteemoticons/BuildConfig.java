package com.pridavia.cuteemoticons;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
