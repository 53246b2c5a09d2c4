package com.ads.jp.admob;

/** Stand-in for the ad library's app-open ad manager (an ad service, not rebuilt): it shows none. */
public final class AppOpenManager {
    private static final AppOpenManager instance = new AppOpenManager();
    public boolean isAppResumeEnabled = true;

    public static AppOpenManager getInstance() {
        return instance;
    }
}
