/*
 * Reports a failed upload to the log_exception.json endpoint on the base URL. The constructor
 * copies the review text, rating, photo count and restaurant id from the UploadObject. The public
 * exception, response, URL and timing fields are read only when the task runs. sendErrorLog starts
 * LogExceptionTask on AsyncTask's thread pool, which builds a form body and posts it through
 * PostWrapper. Every string field starts as "NA", so any field never set is sent as "NA".
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;

/**
 * Class that report the exception to the back end server accompanied with other relevant details
 */
public final class UploadErrorTracker {
    public String review = "NA";
    public String rating = "NA";
    public String photoCount = "NA";
    public String restaurantId = "NA";
    /**
     * Subtracted from the current time in whole seconds, so it must hold epoch seconds. Left at 0,
     * time_taken equals the current epoch seconds.
     */
    public long startTime;
    public String exception = "NA";
    public String stackTrace = "NA";
    public String responseCode = "NA";
    public String responseBody = "NA";
    public String requestUrl = "NA";
    public Context context;

    public UploadErrorTracker(Context context, UploadObject uploadObject) {
        this.context = context;
        // If uploadObject is null or a read throws, the catch leaves the later fields at "NA",
        // while fields assigned before the throw keep their values. Numbers are turned into text,
        // for example resId 123 becomes "123".
        try {
            review = uploadObject.review;
            rating = String.valueOf(uploadObject.rating);
            photoCount = uploadObject.selectedPhotoCount + "";
            restaurantId = uploadObject.resId + "";
        } catch (Exception e) {

        }
    }

    public final void sendErrorLog() {
        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting on
        // the serial default executor. The call returns at once and no result comes back.
        new LogExceptionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final class LogExceptionTask extends AsyncTask<Integer, Void, Void> {

        @Override
        public final Void doInBackground(Integer... dummy) {
            try {
                // The request goes to the base URL plus "log_exception.json?", and all data
                // travels in the form body.
                String url = CommonsKitHelper.getBaseUrl() + "" + "log_exception.json?";
                FormBody.Builder encodingBuilder = new FormBody.Builder();
                // Each field has its own try, so a failing getter or add skips only that field and
                // the rest are still posted.
                try {
                    encodingBuilder.add("access_token", BasePreferencesManager.getString("access_token", ""));
                } catch (Exception e) {
                }
                try {
                    encodingBuilder.add("client_id", CommonsKitHelper.getUserAgent());
                } catch (Exception e) {
                }
                try {
                    // A missing uid is sent as "0".
                    encodingBuilder.add("user_id", Integer.toString(BasePreferencesManager.getInt("uid", 0)));
                } catch (Exception e) {
                }
                try {
                    // Integer division drops the milliseconds, so 1999 ms and 1000 ms both give
                    // "1".
                    encodingBuilder.add("timestamp", Long.toString(System.currentTimeMillis() / 1000L));
                } catch (Exception e) {
                }
                try {
                    // This is the current time in seconds minus startTime. For example, 5000 s now
                    // and a startTime of 4880 gives "120".
                    encodingBuilder.add("time_taken", Long.toString((System.currentTimeMillis() / 1000L) - startTime));
                } catch (Exception e) {
                }
                try {
                    encodingBuilder.add("user_agent", NetworkUtils.getUserAgent());
                } catch (Exception e) {
                }
                try {
                    encodingBuilder.add("exception", exception);
                } catch (Exception e) {
                }
                try {
                    encodingBuilder.add("response_body", responseBody);
                } catch (Exception e) {
                }
                try {
                    encodingBuilder.add("request_url", requestUrl);
                } catch (Exception e) {
                }
                try {
                    encodingBuilder.add("stack_trace", stackTrace);
                } catch (Exception e) {
                }
                try {
                    encodingBuilder.add("response_code", responseCode);
                } catch (Exception e) {
                }
                // These four adds share one try, so if one throws, for example on a null review,
                // the adds after it are dropped while the earlier ones stay in the builder.
                try {
                    encodingBuilder.add("review", review);
                    encodingBuilder.add("rating", rating);
                    encodingBuilder.add("photo_count", photoCount);
                    encodingBuilder.add("restaurant_id", restaurantId);
                } catch (Exception e) {
                }
                try {
                    // Sends the review again, URL-encoded as UTF-8, so "good food" becomes
                    // "good+food". A null review throws here and only this field is skipped.
                    encodingBuilder.add("encoded_review", URLEncoder.encode(review, StandardCharsets.UTF_8.name()));
                } catch (Exception e) {

                }
                try {
                    // The entity type and id are read once and reused on two lines of the text
                    // block below.
                    String entity_type = LocationHelper.Companion.getEntityType();
                    int entity_id = LocationHelper.Companion.getEntityId();
                    // add_info is a single multi-line text of labelled lines built from location,
                    // preference, network and Build values. Any exception while building it drops
                    // the whole block but not the post.
                    encodingBuilder.add("add_info", new String("App Version      : " + CommonsKitHelper.getDeviceId() + "\n" +
                            "Selected City    : " + LocationHelper.Companion.getCityId() + "\n" +
                            "Selected Entity  : " + entity_type + " : " + entity_id + "\n" +
                            "Geo City         : " + LocationHelper.Companion.getCityId() + "\n" +
                            "Geo Entity       : " + entity_type + " : " + entity_id + "\n" +
                            "Location         : " + LocationHelper.Companion.getLatitude() + " , " + LocationHelper.Companion.getLongitude() + "\n" +
                            "User Id          : " + BasePreferencesManager.getInt("uid", 0) + "\n" +
                            "User Agent       : " + NetworkUtils.getUserAgent() + NetworkUtils.getUserAgentSuffix() + "\n" +
                            "Device Info      : " + Build.MANUFACTURER + ", " + Build.BRAND + ", " + Build.MODEL  + "\n" +
                            "Identifier(uuid) : " + BasePreferencesManager.getString("app_id", "") + "\n" +
                            "Connection       : " + NetworkUtils.getConnectionType(context) + "\n"));
                } catch (Exception e) {
                }
                // The post goes out even if every field above was skipped. Exceptions from
                // building the body or posting go to ExceptionLogger, and the task always returns
                // null.
                PostWrapper.post(url, "log_exception", encodingBuilder.build());
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
            return null;
        }
    }
}
