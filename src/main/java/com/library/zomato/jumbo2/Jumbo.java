/*
 * Collects app records of many kinds and stores them as cached events. Most public methods are
 * aliases that reach a few paths. Record and metric methods post a task to the logger executor,
 * which turns the record into JSON and calls enqueueEvent. enqueueEvent combines table name, tag
 * and JSON into a payload, adds a header and the stored app_id, and saves the result through
 * JumboEventManager. The static application field, set by migrateLegacyPrefs, is read by header
 * building and by logError, so it must be set before anything is logged. scheduleDataSync
 * separately queues the sync worker through WorkManager.
 */
package com.library.zomato.jumbo2;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.camera.camera2.internal.DispatchRunnable2;
import androidx.camera.camera2.internal.c2;
import androidx.camera.camera2.internal.compat.p;
import androidx.camera.camera2.internal.i;
import androidx.camera.camera2.internal.s;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.application.zomato.app.JumboAppDelegate;
import com.library.zomato.jumbo2.pref.JumboPreferenceManager;
import com.library.zomato.jumbo2.structure.HandlerExecutor;
import com.library.zomato.jumbo2.tables.AppErrorMetric;
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics;
import com.library.zomato.jumbo2.tables.AppPerfMetric;
import com.library.zomato.jumbo2.tables.AppRequestMetric;
import com.library.zomato.jumbo2.tables.AuthMetrics;
import com.library.zomato.jumbo2.tables.CertPinningEvent;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.library.zomato.jumbo2.tables.LocationMetrics;
import com.library.zomato.jumbo2.tables.MenuARMetrics;
import com.library.zomato.jumbo2.tables.MenuFabRailTracking;
import com.library.zomato.jumbo2.tables.MenuTracking;
import com.library.zomato.jumbo2.tables.OTPLoginMetrics;
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking;
import com.library.zomato.jumbo2.tables.RiderPingTracking;
import com.library.zomato.jumbo2.tables.TrackingRecord;
import com.library.zomato.jumbo2.workers.JumboDataSyncWorker;
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE;
import com.zomato.android.zcommons.baseClasses.UI_TYPE;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.logging.ExceptionLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Jumbo {
    /**
     * Null until migrateLegacyPrefs runs. While it is null, logError drops errors,
     * logSslPinningMetrics skips its flag check, and enqueueEvent throws at its first line.
     */
    public static JumboHook application;

    /**
     * Every posting method hands its conversion and save work to this one executor instead of
     * doing it inline.
     */
    public static final HandlerExecutor logger = new HandlerExecutor("Jumbo");

    /**
     * The same executor as logger.
     */
    public static final HandlerExecutor dispatcher = logger;

    /**
     * Runs on the caller's thread, not the logger. A null or empty string is ignored, and a string
     * that fails to parse is reported through logError. Parsed JSON is saved as is, without the
     * table-and-tag payload that enqueueEvent builds, under the app_id preference, or "" when that
     * is missing.
     */
    public static void logJsonEvent(final String jsonEvent) {
        if (!TextUtils.isEmpty(jsonEvent)) {
            JSONObject event = null;
            try {
                event = new JSONObject(jsonEvent);
            } catch (JSONException e) {
                Jumbo.logError(e);
            }

            if (event != null) {
                try {
                    JumboEventManager.getInstance().saveEvent(JumboHelper.buildEvent(JumboHelper.buildHeader(Jumbo.application),
                            event, BasePreferencesManager.getString("app_id", "")));
                } catch (Exception e) {
                    Jumbo.logError(e);
                }
            }
        }
    }

    /**
     * Sets application before touching preferences, then moves keys left by older versions out of
     * the shared preferences. Each key is removed after it is handled, so a second call finds
     * nothing to migrate.
     */
    public static void migrateLegacyPrefs() {
        application = JumboAppDelegate.INSTANCE;

        // Move values left in the shared preferences by older versions
        final SharedPreferences prefs = BasePreferencesManager.sharedPreferences;
        // With no shared preferences nothing is migrated, but application is still set.
        if (prefs != null) {
            if (prefs.contains("PREFS_LAST_PAUSE_TIME")) {
                final long lastPauseTime = prefs.getLong("PREFS_LAST_PAUSE_TIME", 0);
                // A stored 0 is dropped instead of copied; any nonzero time, such as 1500, is
                // copied as is.
                if (lastPauseTime != 0) {
                    JumboPreferenceManager.getInstance().getPreferences().edit().putLong("PREFS_LAST_PAUSE_TIME", lastPauseTime).apply();
                }
                prefs.edit().remove("PREFS_LAST_PAUSE_TIME").apply();
            }

            // Any one of the three legacy queue keys is enough to start the flush task, which
            // receives the old preferences object.
            if (prefs.contains("payload_queue_key")
                    || prefs.contains("batching_helper_key")
                    || prefs.contains("payload_queue_key_flattened")) {

                final PayloadFlushTask payloadFlushTask = new PayloadFlushTask(prefs);
                // Runs on AsyncTask's shared thread pool, so the flush proceeds in parallel with
                // work on the logger executor.
                payloadFlushTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    public static void ensureInitialized() {
        if (application == null) {
            new Exception();
        }
    }

    /**
     * Errors are dropped until application is set. This also covers every alias below that
     * forwards here.
     */
    public static void logError(Throwable error) {
        if (application != null) {
            ExceptionLogger.logException(error);
        }
    }

    /**
     * delay is in seconds. The work waits for a connected network and retries with exponential
     * backoff, starting from the default backoff delay. REPLACE cancels a sync already queued
     * under the same tag, so calling with 60 and then 5 leaves only the 5-second request.
     */
    public static void scheduleDataSync(int delay) {
        final Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        final Constraints constraints = constraintsBuilder.build();

        final OneTimeWorkRequest request =
                new OneTimeWorkRequest.Builder(JumboDataSyncWorker.class)
                        .setInitialDelay(delay, TimeUnit.SECONDS)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                        .setConstraints(constraints)
                        .build();
        // getInstance returns null when WorkManager has not been initialized, and in that case
        // this method throws rather than dropping the request.
        final WorkManager workManager = WorkManagerImpl.getInstance();
        if (workManager == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
        workManager.enqueueUniqueWork(JumboDataSyncWorker.TAG, ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Builds a TrackingRecord from five strings and logs it as a user-lifecycle event. Note the
     * field mapping: referrerClass becomes the record's action and bundleKey becomes its source.
     */
    public static void trackEvent(
            final String eventName, final String actionCategory,
            String actionLabel, final String referrerClass,
            final String bundleKey) {

        // Only these two router labels are rewritten; any other label, null or empty included,
        // passes through unchanged.
        if (!TextUtils.isEmpty(actionLabel)) {
            if ("DeepLinkRouter".equals(actionLabel)) {
                actionLabel = "deeplink";
            } else if ("URLRouter".equals(actionLabel)) {
                actionLabel = "external";
            }
        }
        TrackingRecord.TrackingRecordBuilder builder = new TrackingRecord.TrackingRecordBuilder();
        builder.name = eventName;
        builder.category = actionCategory;
        builder.label = actionLabel;
        builder.action = referrerClass;
        builder.source = bundleKey;
        final TrackingRecord trackingRecord = new TrackingRecord(builder);
        logUserLifecycle(trackingRecord);
    }

    public static void logAppError(final AppErrorMetric record, String url) {
        Jumbo.logger.post(new s(19, record, url));
    }

    public static void logAuthMetrics(final AuthMetrics record) {
        Jumbo.logger.post(new c2(record, 23));
    }

    public static void logEvent(final EventRecord record) {
        Jumbo.logTaggedEvent(record, "");
    }

    /**
     * The task converts the record on the logger executor and saves it under the jevent table with
     * the given tag. Any exception there is caught and passed to logError, including the one
     * enqueueEvent throws while application is null.
     */
    public static void logTaggedEvent(final EventRecord record, final String tag) {
        Jumbo.logger.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    final JSONObject event = JumboHelper.eventRecordToJson(record);
                    Jumbo.enqueueEvent("jevent", tag, event);
                } catch (Exception e) {
                    Jumbo.logError(e);
                }
            }
        });
    }

    /**
     * Network errors share the jevent path with an empty tag.
     */
    public static void logNetworkError(final EventRecord record) {
        Jumbo.logEvent(record);
    }

    /**
     * Sent to the crash log as "uiType | eventType | message"; an empty message is not recorded.
     */
    public static void logUiEvent(final UI_TYPE uiType, final UI_EVENT_TYPE eventType, final String message) {
        Jumbo.logger.post(new DispatchRunnable2(uiType, 13, eventType, message));
    }

    public static void logLocationMetrics(final LocationMetrics record) {
        Jumbo.logger.post(new i(record, 21));
    }

    /**
     * Records are posted unless application is set and the should_disable_ssl_pinning_metrics flag
     * reads true. Before application exists the flag is not consulted, so every record goes
     * through.
     */
    public static void logSslPinningMetrics(final CertPinningEvent record, final String tag) {
        if (Jumbo.application != null) {
            boolean shouldDisable = false;
            try {
                shouldDisable = com.google.firebase.remoteconfig.d.d().g("should_disable_ssl_pinning_metrics").d();
            } catch (Throwable t) {
                // Remote config unavailable: keep reporting
            }
            if (shouldDisable) return;
        }
        Jumbo.logger.post(new ActionRunnable(0, record, tag));
    }

    /**
     * The conversion reads application, and the result is saved under user_lifecycle with an empty
     * tag. Failures go to logError.
     */
    public static void logUserLifecycle(final TrackingRecord record) {
        Jumbo.logger.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    final JSONObject event = JumboHelper.trackingRecordToJson(record, Jumbo.application);
                    Jumbo.enqueueEvent("user_lifecycle", "", event);
                } catch (Exception e) {
                    Jumbo.logError(e);
                }
            }
        });
    }

    public static void logEventMap(final String eventName,
                                   final String tag,
                                   final HashMap options) {
        Jumbo.logger.post(new p(options, 10, eventName, tag));
    }

    /**
     * Works on the calling thread. The posted tasks call it from the logger executor, while
     * sendJsonEvent and trackJsonEvent call it directly.
     */
    public static void enqueueEvent(
            final String eventName, final String tag, final JSONObject event) {
        // Throws NullPointerException when application is null. This is outside the try, so the
        // exception reaches the caller instead of logError.
        Jumbo.application.getClass();
        final JSONObject payload;
        try {
            // The payload combines table name, tag and JSON. buildEvent adds a header built from
            // application and the app_id preference ("" when missing) before the event is saved.
            payload = JumboHelper.buildPayload(eventName, tag, event);
            JumboEventManager.getInstance().saveEvent(JumboHelper.buildEvent(JumboHelper.buildHeader(Jumbo.application),
                    payload, BasePreferencesManager.getString("app_id", "")));
        } catch (Exception e) {
            Jumbo.logError(e);
        }
    }

    /**
     * The runnable goes to the logger unwrapped; unlike execute, its exceptions are not passed to
     * logError.
     */
    public static void runInBackground(Runnable runnable) {
        Jumbo.logger.post(runnable);
    }

    /**
     * logException, trackException and d all just forward to logError, so they too drop errors
     * until application is set.
     */
    public static void logException(Throwable error) {
        Jumbo.logError(error);
    }

    public static void trackException(Throwable error) {
        Jumbo.logError(error);
    }

    public static void d(Throwable error) {
        Jumbo.logError(error);
    }

    /**
     * Verbose sync logging; nothing is written in this build.
     */
    public static void debugLog() {
    }

    public static void log() {
    }

    public static void sendEvent(final EventRecord record) {
        Jumbo.logEvent(record);
    }

    /**
     * A null tag is turned into "", so the record is logged the same way as with the one-argument
     * sendEvent.
     */
    public static void sendEvent(final EventRecord record, final String tag) {
        Jumbo.logTaggedEvent(record, tag == null ? "" : tag);
    }

    public static void sendEventRecord(final EventRecord record) {
        Jumbo.logEvent(record);
    }

    public static void trackEventRecord(final EventRecord record) {
        Jumbo.logEvent(record);
    }

    /**
     * Overloads are chosen by argument type: an EventRecord goes to the jevent path, five strings
     * build a TrackingRecord, and RiderPingTracking and MenuTracking go to their own tables.
     */
    public static void trackEvent(final EventRecord record) {
        Jumbo.logEvent(record);
    }

    public static void track(final EventRecord record) {
        Jumbo.logEvent(record);
    }

    public static void i(final EventRecord record) {
        Jumbo.logEvent(record);
    }

    public static void pushEvent(final EventRecord record) {
        Jumbo.logEvent(record);
    }

    /**
     * These four tag-taking aliases pass through sendEvent, so a null tag becomes "" for all of
     * them.
     */
    public static void trackEventWithLabel(final EventRecord record, final String tag) {
        Jumbo.sendEvent(record, tag);
    }

    public static void sendEventWithSource(final EventRecord record, final String tag) {
        Jumbo.sendEvent(record, tag);
    }

    public static void sendRecord(final EventRecord record, final String tag) {
        Jumbo.sendEvent(record, tag);
    }

    public static void trackWithSource(final EventRecord record, final String tag) {
        Jumbo.sendEvent(record, tag);
    }

    /**
     * sendEvent, trackUiEvent and sendTrackingEvent with five strings all apply the same label
     * rewriting through trackEvent.
     */
    public static void sendEvent(final String eventName, final String actionCategory, final String actionLabel,
                                 final String referrerClass, final String bundleKey) {
        Jumbo.trackEvent(eventName, actionCategory, actionLabel, referrerClass, bundleKey);
    }

    public static void trackUiEvent(final String eventName, final String actionCategory, final String actionLabel,
                                    final String referrerClass, final String bundleKey) {
        Jumbo.trackEvent(eventName, actionCategory, actionLabel, referrerClass, bundleKey);
    }

    public static void sendTrackingEvent(final String eventName, final String actionCategory, final String actionLabel,
                                         final String referrerClass, final String bundleKey) {
        Jumbo.trackEvent(eventName, actionCategory, actionLabel, referrerClass, bundleKey);
    }

    /**
     * Skips the label rewriting of the five-string methods and logs the given record as it is.
     */
    public static void sendTrackingRecord(final TrackingRecord record) {
        Jumbo.logUserLifecycle(record);
    }

    /**
     * One row of the given table; the map becomes the row's JSON value. Runs on logger.
     */
    public static void sendEvent(final String tableName, final String tag, final Map<String, ?> values) {
        Jumbo.logger.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    // A null tag is stored as "". A failure to build the JSONObject from the map
                    // is caught and passed to logError.
                    Jumbo.enqueueEvent(tableName, tag == null ? "" : tag, new JSONObject(values));
                } catch (Exception e) {
                    Jumbo.logError(e);
                }
            }
        });
    }

    /**
     * sendTableEvent, sendTableData and sendToTable are plain aliases of the map-based sendEvent.
     */
    public static void sendTableEvent(final String tableName, final String tag, final Map<String, ?> values) {
        Jumbo.sendEvent(tableName, tag, values);
    }

    public static void sendTableData(final String tableName, final String tag, final Map<String, ?> values) {
        Jumbo.sendEvent(tableName, tag, values);
    }

    public static void sendToTable(final String tableName, final String tag, final Map<String, ?> values) {
        Jumbo.sendEvent(tableName, tag, values);
    }

    public static void sendJEvent(final EventRecord record) {
        Jumbo.logEvent(record);
    }

    /**
     * Unlike sendEvent, this parses and saves on the caller's thread.
     */
    public static void sendJson(final String jsonEvent) {
        Jumbo.logJsonEvent(jsonEvent);
    }

    /**
     * Runs enqueueEvent on the caller's thread, so while application is still null the
     * NullPointerException reaches the caller.
     */
    public static void sendJsonEvent(final String tableName, final String tag, final JSONObject event) {
        Jumbo.enqueueEvent(tableName, tag, event);
    }

    public static void trackJsonEvent(final String tableName, final String tag, final JSONObject event) {
        Jumbo.enqueueEvent(tableName, tag, event);
    }

    /**
     * A payload left by older versions is saved as it is, under a fresh header.
     */
    public static void sendForcePayload(final JSONObject payload) {
        // Saves on the caller's thread; a failure while building or saving goes to logError.
        try {
            JumboEventManager.getInstance().saveEvent(JumboHelper.buildEvent(JumboHelper.buildHeader(Jumbo.application),
                    payload, BasePreferencesManager.getString("app_id", "")));
        } catch (Exception e) {
            Jumbo.logError(e);
        }
    }

    public static void sendAppErrorMetric(final AppErrorMetric record, final String url) {
        Jumbo.logAppError(record, url);
    }

    public static void logErrorMetric(final AppErrorMetric record, final String url) {
        Jumbo.logAppError(record, url);
    }

    public static void logAppErrorMetric(final AppErrorMetric record, final String url) {
        Jumbo.logAppError(record, url);
    }

    public static void sendAppError(final AppErrorMetric record, final String url) {
        Jumbo.logAppError(record, url);
    }

    public static void logAppRequestMetric(final AppRequestMetric metric, final String type) {
        Jumbo.logger.post(new ActionRunnable(1, metric, type));
    }

    public static void sendAuthMetrics(final AuthMetrics record) {
        Jumbo.logAuthMetrics(record);
    }

    public static void sendLocationMetrics(final LocationMetrics record) {
        Jumbo.logLocationMetrics(record);
    }

    /**
     * A null tag is turned into "" before the flag check and the post.
     */
    public static void sendCertPinningEvent(final CertPinningEvent record, final String tag) {
        Jumbo.logSslPinningMetrics(record, tag == null ? "" : tag);
    }

    /**
     * syncWithDelay and scheduleSync forward the delay in seconds. They therefore share its
     * REPLACE rule and can throw when WorkManager is not initialized.
     */
    public static void syncWithDelay(int delay) {
        Jumbo.scheduleDataSync(delay);
    }

    public static void scheduleSync(int delay) {
        Jumbo.scheduleDataSync(delay);
    }

    /**
     * The session ends this many seconds from now; 0 ends it at once.
     */
    public static void updateSessionExpiry(int seconds) {
        // seconds * 1000L is a long multiplication, so large values don't overflow int. 300 gives
        // now plus 300000 ms, and 3000000 gives 3000000000 ms, which is past the int limit. A
        // negative value sets an expiry in the past.
        JumboPreferenceManager.getInstance().getPreferences().edit()
                .putLong("PREFS_SESSION_EXPIRY_TIME", System.currentTimeMillis() + seconds * 1000L).apply();
    }

    /**
     * Structured metrics are written as their snake_case fields into their own table.
     */
    private static void logMetric(final String tableName, final Object metric) {
        Jumbo.logger.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Each metric becomes a JSON object from JumboHelper.toMap and is saved under
                    // the given table with an empty tag; failures go to logError.
                    Jumbo.enqueueEvent(tableName, "", new JSONObject(JumboHelper.toMap(metric)));
                } catch (Exception e) {
                    Jumbo.logError(e);
                }
            }
        });
    }

    /**
     * sendAppPerfMetric and sendEvent(AppPerfMetric) do the same thing; both write to
     * app_perf_metrics.
     */
    public static void sendAppPerfMetric(final AppPerfMetric metric) {
        Jumbo.logMetric("app_perf_metrics", metric);
    }

    /**
     * This overload is also the path track takes for AppOrderTransactionMetrics records.
     */
    public static void sendEvent(final AppOrderTransactionMetrics metrics) {
        Jumbo.logMetric("app_order_transaction_metrics", metrics);
    }

    public static void sendEvent(final AppPerfMetric metric) {
        Jumbo.logMetric("app_perf_metrics", metric);
    }

    public static void sendEvent(final MenuARMetrics metrics) {
        Jumbo.logMetric("ar_menu", metrics);
    }

    public static void trackEvent(final RiderPingTracking tracking) {
        Jumbo.logMetric("ping_tracking", tracking);
    }

    public static void track(final MenuFabRailTracking tracking) {
        Jumbo.logMetric("menu_fab_rail_tracking", tracking);
    }

    public static void trackEvent(final MenuTracking tracking) {
        Jumbo.logMetric("menu_tracking", tracking);
    }

    /**
     * Runs the block on Jumbo's logger thread.
     */
    public static void execute(final kotlin.jvm.functions.Function0<?> block) {
        Jumbo.logger.post(new Runnable() {
            @Override
            public final void run() {
                // Only Exception subclasses are caught and sent to logError; an Error thrown by
                // the block escapes the task.
                try {
                    block.invoke();
                } catch (Exception e) {
                    Jumbo.logError(e);
                }
            }
        });
    }

    /**
     * Logs the record the provider returns to its table: transaction metrics as sendEvent does,
     * premium checkout tracking, menu fab rail tracking and OTP login metrics to their own tables. Other records are not logged.
     */
    public static void track(final kotlin.jvm.functions.Function0<?> recordProvider) {
        // The provider runs right away on the caller's thread, so any exception it throws reaches
        // the caller. A null result matches no instanceof test, so nothing is logged.
        final Object record = recordProvider.invoke();
        if (record instanceof AppOrderTransactionMetrics) {
            Jumbo.sendEvent((AppOrderTransactionMetrics) record);
        } else if (record instanceof PremiumCheckoutTracking) {
            Jumbo.logMetric("premium_checkout_tracking", record);
        } else if (record instanceof MenuFabRailTracking) {
            Jumbo.logMetric("menu_fab_rail_tracking", record);
        } else if (record instanceof OTPLoginMetrics) {
            Jumbo.logMetric("otp_login_metrics", record);
        }
    }
}
