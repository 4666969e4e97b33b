package payments.zomato.commons;

public final class BuildConfig {
    public static final Integer VERSION_CODE = 383;
}
