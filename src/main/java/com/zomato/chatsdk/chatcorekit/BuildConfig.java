package com.zomato.chatsdk.chatcorekit;

public final class BuildConfig {
}
