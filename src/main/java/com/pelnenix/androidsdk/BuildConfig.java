package com.pelnenix.androidsdk;

public final class BuildConfig {}
