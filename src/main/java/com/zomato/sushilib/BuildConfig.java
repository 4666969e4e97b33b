package com.zomato.sushilib;

public final class BuildConfig {
}
