package com.zomato.reviewsFeed;

public final class BuildConfig {
}
