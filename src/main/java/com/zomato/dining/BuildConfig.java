package com.zomato.dining;

public final class BuildConfig {
}
