package payments.zomato.network;

public final class BuildConfig {
}
