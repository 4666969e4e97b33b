package payments.zomato.utility;

public final class BuildConfig {
}
