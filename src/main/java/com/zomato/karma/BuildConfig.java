package com.zomato.karma;

public final class BuildConfig {
}
