package com.zomato.zdatakit;

public final class BuildConfig {
}
