package com.application.zomato;

/**
 * The app's build constants, which Gradle's Android plugin writes for each build; this build has no
 * Gradle, so the two that the code reads stand here (API version 1, environment 0: production).
 */
public final class BuildConfig {
    public static final int API_VERSION = 1;
    public static final int ENVIRONMENT = 0;
}
