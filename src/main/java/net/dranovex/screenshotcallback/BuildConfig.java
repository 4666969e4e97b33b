package net.dranovex.screenshotcallback;

public final class BuildConfig {
}
