package com.zomato.gamification;

public final class BuildConfig {
}
