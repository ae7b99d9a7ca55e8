package com.tornetra.PanoramaCamera;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
