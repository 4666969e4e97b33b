package com.amazon.apay.hardened.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.net.URI;

/**
 * Utility class to perform several routine validations
 * over the input data.
 */
public final class ValidationUtil {

    public static void validateContext(Context context) throws IllegalArgumentException {
        // A stored CRASH_APP flag, absent by default, forces a failure before the Activity check
        // runs.
        SharedPreferences sharedPreferences = context.getSharedPreferences("CRASH_SHARED_PREF", Context.MODE_PRIVATE);
        boolean crashApp = sharedPreferences.getBoolean("CRASH_APP", false);
        if (crashApp) {
            Toast.makeText(context, "App crash simulated", Toast.LENGTH_SHORT).show();
            throw new IllegalArgumentException("App crash triggered");
        }
        // Only an Activity passes; an application or service context is rejected.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Do not pass ApplicationContext. Pass activity context instead.");
        }
    }

    /**
     * Checks if the provided input is valid.
     *
     * @param item       input object.
     * @param identifier string identifier of the param that is being validated.
     * @throws IllegalArgumentException when input is not valid.
     */
    public static void requireNotNull(final Object item, final String identifier)
            throws IllegalArgumentException {
        if (item == null) {
            throw new IllegalArgumentException(
                    String.format("%s cannot be null", identifier)
            );
        }
    }

    /**
     * Checks if the provided input is valid.
     * @param item Url string that is expected to contain pay url
     * @throws IllegalArgumentException when input is not valid.
     */
    public static void validatePayUrl(final String item) {
        try {
            requireNotEmpty(item, "payUrl");
            URI uri = new URI(item);
            // Host comparison ignores case and must match exactly, so subdomains or other hosts
            // fail; the scheme must be https.
            if (!"amazonpay.amazon.in".equalsIgnoreCase(uri.getHost()) ||
                    !"https".equalsIgnoreCase(uri.getScheme())) {
                throw new IllegalArgumentException();
            }
        } catch (final Exception exception) {
            throw new IllegalArgumentException(
                    String.format("The supplied pay url (%s) is invalid", String.valueOf(item))
            );
        }
    }

    /**
     * Checks if the provided input is valid.
     *
     * @param item       input string.
     * @param identifier string identifier of the param that is being validated.
     * @throws IllegalArgumentException when input is not valid.
     */
    public static void requireNotEmpty(final String item, final String identifier)
            throws IllegalArgumentException {
        // Whitespace-only strings have nonzero length and pass this check.
        if (item == null || item.length() == 0) {
            throw new IllegalArgumentException(
                    String.format("%s cannot be null or empty", identifier)
            );
        }
    }

}
