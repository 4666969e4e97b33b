package com.zomato.feature;

public final class BuildConfig {
}
