package com.zomato.restaurantkit;

public final class BuildConfig {
}
