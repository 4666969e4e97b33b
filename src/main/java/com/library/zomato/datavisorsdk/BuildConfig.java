package com.library.zomato.datavisorsdk;

public final class BuildConfig {
}
