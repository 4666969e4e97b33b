package com.zomato.android.locationkit;

public final class BuildConfig {
}
