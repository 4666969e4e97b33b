package com.zomato.ui.snippetlib.compose;

public final class BuildConfig {
}
