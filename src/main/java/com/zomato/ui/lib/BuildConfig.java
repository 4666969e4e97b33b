package com.zomato.ui.lib;

public final class BuildConfig {
}
