package com.library.zomato.commonskit;

public final class BuildConfig {
}
