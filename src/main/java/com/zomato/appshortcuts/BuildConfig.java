package com.zomato.appshortcuts;

public final class BuildConfig {
}
