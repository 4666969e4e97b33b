package com.zomato.android.zcommons;

public final class BuildConfig {
}
