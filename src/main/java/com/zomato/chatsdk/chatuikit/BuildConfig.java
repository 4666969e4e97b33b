package com.zomato.chatsdk.chatuikit;

public final class BuildConfig {
}
