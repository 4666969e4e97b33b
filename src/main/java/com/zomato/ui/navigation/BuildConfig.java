package com.zomato.ui.navigation;

public final class BuildConfig {
}
