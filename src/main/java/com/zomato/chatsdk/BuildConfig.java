package com.zomato.chatsdk;

public final class BuildConfig {
}
