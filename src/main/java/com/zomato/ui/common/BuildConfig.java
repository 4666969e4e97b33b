package com.zomato.ui.common;

public final class BuildConfig {
}
