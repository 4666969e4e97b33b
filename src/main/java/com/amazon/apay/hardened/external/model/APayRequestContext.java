/*
 * Bundles one payment request's caller activity, client id, optional completion and cancel
 * PendingIntents and optional Custom Tabs configuration with a fresh random request id. The static
 * create overloads all funnel into the public constructor, filling omitted intents and tab
 * configuration with null. The constructor first installs a CrashHandler as the process-wide
 * default uncaught exception handler, then validates the activity and client id, so a rejected
 * input throws IllegalArgumentException only after the handler is in place.
 */
package com.amazon.apay.hardened.external.model;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import com.amazon.apay.hardened.activity.CrashHandler;
import com.amazon.apay.hardened.util.ValidationUtil;

import java.util.UUID;

/**
 * Holds the request context as well as other configuration properties required
 * when processing the request.
 */
public final class APayRequestContext {

    /**
     * Uniquely identifies the request.
     */
    public final UUID requestId;


    /**
     * The activity context supplied by the caller.
     */
    public final Context context;

    /**
     * Identifies the sdk client.
     */
    public final String clientId;

    /**
     * Pending intent to be triggered when the request completes.
     */
    public final PendingIntent completionIntent;

    /**
     * Pending intent to be triggered when the request is cancelled.
     */
    public final PendingIntent cancelIntent;

    /**
     * Custom tabs configuration supplied by the client.
     */
    public final CustomTabsIntent customTabsIntent;

    /**
     * Full form, where every argument is stored as given.
     */
    public static APayRequestContext create(
            @NonNull final Activity context,
            @NonNull final String clientId,
            @NonNull final PendingIntent onCompletionIntent,
            @NonNull final PendingIntent onCancelIntent,
            @NonNull final CustomTabsIntent customTabsIntent) {
        return new APayRequestContext(
                context,
                clientId,
                onCompletionIntent,
                onCancelIntent,
                customTabsIntent);
    }

    /**
     * Leaves cancelIntent null.
     */
    public static APayRequestContext create(
            @NonNull final Activity context,
            @NonNull final String clientId,
            @NonNull final PendingIntent onCompletionIntent,
            @NonNull final CustomTabsIntent customTabsIntent) {
        return new APayRequestContext(
                context,
                clientId,
                onCompletionIntent,
                null,
                customTabsIntent);
    }

    /**
     * Leaves both PendingIntents null and keeps only the tab configuration.
     */
    public static APayRequestContext create(
            @NonNull final Activity context,
            @NonNull final String clientId,
            @NonNull final CustomTabsIntent customTabsIntent) {
        return new APayRequestContext(
                context,
                clientId,
                null,
                null,
                customTabsIntent);
    }

    public static APayRequestContext create(
            @NonNull final Activity context,
            final String clientId) {
        return new APayRequestContext(
                context,
                clientId,
                null,
                null,
                null);
    }

    public APayRequestContext(
            final Activity context,
            final String clientId,
            @Nullable final PendingIntent completionIntent,
            @Nullable final PendingIntent cancelIntent,
            @Nullable final CustomTabsIntent customTabsIntent) {
        // register crash handler
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            // The default handler is replaced only when it is not already a CrashHandler, so
            // repeated requests do not install a new one each time; any other existing default
            // handler is replaced.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context, APayRequestContext.class));
        }
        // Throws IllegalArgumentException when the CRASH_APP flag in the CRASH_SHARED_PREF
        // preferences is true or the context is not an Activity; a null context fails earlier with
        // NullPointerException on getSharedPreferences.
        ValidationUtil.validateContext(context);
        ValidationUtil.requireNotEmpty(clientId, "clientId");
        // Each instance gets a new UUID, so two contexts built from identical arguments still have
        // different ids.
        requestId = UUID.randomUUID();
        this.context = context;
        this.clientId = clientId;
        this.completionIntent = completionIntent;
        this.cancelIntent = cancelIntent;
        this.customTabsIntent = customTabsIntent;
    }

    public PendingIntent getCancelIntent() {
        return cancelIntent;
    }

    public String getClientId() {
        return clientId;
    }

    public PendingIntent getCompletionIntent() {
        return completionIntent;
    }

    public Context getContext() {
        return context;
    }

    public CustomTabsIntent getCustomTabsIntent() {
        return customTabsIntent;
    }

    /**
     * Returns the standard 36-character hyphenated UUID form (8-4-4-4-12 hex digits).
     */
    public String getId() {
        return requestId.toString();
    }
}
