package com.library.zomato.jumbo2;

public final class BuildConfig {
}
