package com.zomato.android.zmediakit;

public final class BuildConfig {
}
