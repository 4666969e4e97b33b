package payments.zomato.ui.android;

public final class BuildConfig {
}
