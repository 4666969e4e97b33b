package com.library.zomato.chat;

public final class BuildConfig {
}
