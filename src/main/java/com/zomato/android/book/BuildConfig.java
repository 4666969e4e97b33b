package com.zomato.android.book;

public final class BuildConfig {
}
