package com.zomato.ui.android;

public final class BuildConfig {
}
