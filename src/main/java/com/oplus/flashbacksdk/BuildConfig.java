package com.oplus.flashbacksdk;

public final class BuildConfig {}
