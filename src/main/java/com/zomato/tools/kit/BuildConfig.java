package com.zomato.tools.kit;

public final class BuildConfig {
}
