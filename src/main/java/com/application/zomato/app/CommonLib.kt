/*
 * Stateless helpers used across the app: relative-time labels, login checks, URL and color
 * parsing, photo id lists, and intents for the splash screen, email and the login screen.
 * isLoggedIn reads the session from preferences, and runIfLoggedIn builds on it.
 * submitReviewUpload ties together the upload database, the upload manager and event logging: it
 * finds or creates an upload row, rewrites it with a feed wrapping the review, then starts the
 * upload and logs an event. Several helpers catch exceptions, log them through ExceptionLogger and
 * fall back to a default value.
 */
package com.application.zomato.app

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.widget.Toast

import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.login.ZomatoActivity
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadDBWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadEntity
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.RestaurantViewCallback
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.io.IOException

object CommonLib {
    /**
     * Turns a Unix time in seconds into a relative label, choosing a bucket by the seconds elapsed
     * since now. For example, 7,200 s ago is not below 60*120, so it falls to the hours branch and
     * gives 7200/3600 = 2 hours.
     */
    @JvmStatic
    fun formatTimeAgo(timestampInSeconds: Long): String {

        val now = System.currentTimeMillis() / 1000
        val diffInSeconds = now - timestampInSeconds

        // Anything under a minute is shown as "now", including negative differences from
        // timestamps in the future.
        if (diffInSeconds < 60) {
            //seconds
            return if (diffInSeconds < 60) ResourceUtils.getString(R.string.now) else ResourceUtils.getStringWithLong(R.string.x_seconds, diffInSeconds)
        } else if (diffInSeconds < 120) {
            //a minute
            return ResourceUtils.getString(R.string.one_minute)
        } else if (diffInSeconds < 60 * 60) {
            //minutes
            val time = Math.floor((diffInSeconds / 60).toDouble()).toInt()
            // Integer division already truncates, so floor only converts the type; 3,599 s gives
            // 59 minutes.
            return ResourceUtils.getStringWithInt(R.string.x_minutes, time)
        } else if (diffInSeconds < 60 * 120) {
            //an hour
            return ResourceUtils.getString(R.string.one_hour)
        } else if (diffInSeconds < 24 * 60 * 60) {
            //hours
            val time = Math.floor((diffInSeconds / 3600).toDouble()).toInt()
            return ResourceUtils.getStringWithInt(R.string.x_hours, time)
        } else if (diffInSeconds < 24 * 60 * 120) {
            //a day
            return ResourceUtils.getString(R.string.one_day)
        } else if (diffInSeconds < 7 * 24 * 60 * 60) {
            //days
            val time = Math.floor((diffInSeconds / 86400).toDouble()).toInt()
            // For example, 561,600 s (6.5 days) / 86,400 gives 6 days.
            return ResourceUtils.getStringWithInt(R.string.x_days, time)
        } else if (diffInSeconds < 30 * 24 * 60 * 60) {
            // Weeks are computed for the whole 7 to 29 day range but used only from 14 days on; 7
            // to 13 days read as one week, and 20 days gives 20/7 = 2 weeks.
            val weeks = Math.floor((diffInSeconds / 86400 / 7).toDouble())
                .toInt()
            if (diffInSeconds < 14 * 24 * 60 * 60) {
                //a week
                return ResourceUtils.getString(R.string.one_week)
            } else {
                //weeks
                return ResourceUtils.getStringWithInt(R.string.x_weeks, weeks)
            }
        } else if (diffInSeconds < 360 * 24 * 60 * 60) {
            //months
            val months = Math.floor((diffInSeconds / 86400 / 30).toDouble()).toInt()
            // From 30 days the count is at least 1, so 30 to 59 days read as one month and 100
            // days gives 3 months; the range ends below 360 days, so the count is at most 11.
            return if (months <= 1) {
                ResourceUtils.getString(R.string.one_month)
            } else {
                ResourceUtils.getStringWithInt(R.string.x_months, months)
            }
        } else {
            //years
            val years = Math.floor((diffInSeconds / 86400 / 30 / 12).toDouble()).toInt()
            // A year here is 360 days: 719 days gives 719/30 = 23, then 23/12 = 1, one year; 720
            // days gives 24/12 = 2 years.
            return if (years <= 1) {
                //one year
                ResourceUtils.getString(R.string.one_year)
            } else {
                ResourceUtils.getStringWithInt(R.string.x_years, years)
            }
        }
    }

    /**
     * Runs the action only when isLoggedIn reports a session. Otherwise it calls
     * onRestaurantUpdated on the callback, and it does nothing when the callback is null.
     */
    @JvmStatic
    fun runIfLoggedIn(runnable: Runnable, callback: RestaurantViewCallback?) {
        if (isLoggedIn()) {
            runnable.run()
        } else if (callback != null) {
            callback.onRestaurantUpdated()
        }
    }

    /**
     * Appends match_guaranteed=true or false, using & when the url already contains ? and ?
     * otherwise; "a/b?x=1" with true becomes "a/b?x=1&match_guaranteed=true". An existing
     * match_guaranteed parameter is not removed, so a second call appends it again.
     */
    @JvmStatic
    fun addMatchGuaranteedParam(url: String, isLoggedIn: Boolean): String {
        val guaranteedKeyValPair =
            Pair<String, String>("match_guaranteed", isLoggedIn.toString())
        var kvSeparator = ""
        kvSeparator = if (url.contains("?")) {
            "&"
        } else {
            "?"
        }
        var guaranteedUrl = url
        if (!TextUtils.isEmpty(guaranteedKeyValPair.first)) {
            if (!TextUtils.isEmpty(guaranteedKeyValPair.second)) {
                guaranteedUrl = StringBuilder().append(guaranteedUrl).append(kvSeparator)
                    .append(guaranteedKeyValPair.first).append("=").append(guaranteedKeyValPair.second).toString()
            }
        }
        return guaranteedUrl
    }

    /**
     * Adds a leading # when the string contains none, so "FF0000" and "#FF0000" parse alike. A
     * name such as "red" becomes "#red", which parseColor rejects. Null, empty or unparsable input
     * returns defaultColor, after the error is logged.
     */
    @JvmStatic
    fun parseColorOrDefault(defaultColor: Int, colorString: String?): Int {
        // TextUtils.isEmpty is true for null, which keeps the !! below from throwing.
        if (TextUtils.isEmpty(colorString)) {
            return defaultColor
        }
        try {
            val colorCode = if (colorString!!.contains("#")) colorString else "#$colorString"
            return Color.parseColor(colorCode)
        } catch (e: IllegalArgumentException) {
            ExceptionLogger.logException(e)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        return defaultColor
    }

    /**
     * Parses the same way as parseColorOrDefault, with 0 as the fallback. 0 is also fully
     * transparent black, so a result of 0 cannot distinguish "#00000000" from a failure.
     */
    @JvmStatic
    fun parseColorOrZero(colorString: String?): Int {
        if (TextUtils.isEmpty(colorString)) {
            return 0
        }
        try {
            val colorCode = if (colorString!!.contains("#")) colorString else "#$colorString"
            return Color.parseColor(colorCode)
        } catch (e: IllegalArgumentException) {
            ExceptionLogger.logException(e)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        return 0
    }

    /**
     * Always returns a new list: empty for null or empty input. Null entries are skipped, so the
     * result can be shorter than photos.
     */
    @JvmStatic
    fun getPhotoIds(photos: List<ZPhotoDetails>?): ArrayList<String> {
        val ids = ArrayList<String>()
        if (ListUtils.isNullOrEmpty(photos)) {
            return ids
        }
        for (photo in photos!!) {
            if (photo == null) {
                continue
            }
            ids.add(photo.getId())
        }
        return ids
    }

    /** The photos' ids, in order, for the gallery's "photo_id_array", which ZGallery asks "/photo.json/<id>" for. */
    @JvmStatic
    fun getPhotoUrls(photos: List<ZPhotoDetails>?): ArrayList<String> {
        // Builds the same list as getPhotoIds, taking each entry from getId().
        val urls = ArrayList<String>()
        if (ListUtils.isNullOrEmpty(photos)) {
            return urls
        }
        for (photo in photos!!) {
            if (photo == null) {
                continue
            }
            urls.add(photo.getId())
        }
        return urls
    }

    @JvmStatic
    fun isLoggedIn(): Boolean {
        // All three must hold: a non-empty access_token, a non-zero uid and a non-zero login
        // status. Any exception while reading them counts as logged out.
        return try {
            (BasePreferencesManager.getString("access_token", "").length > 0 && BasePreferencesManager.getInt("uid", 0) != 0
                    && PreferencesManager.getLoginStatus() != 0)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            false
        }
    }


    /**
     * With CLEAR_TOP and SINGLE_TOP, a Splash already in the task is reused and the activities
     * above it are closed; the current activity is then finished. With a null activity, nothing is
     * started or finished.
     */
    @JvmStatic
    fun restartToSplash(activity: Activity?) {
        try {
            val intent = Intent(activity, Splash::class.java)
            // Bring the splash screen to the top, clearing the activities above it
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            activity?.startActivity(intent)
            // destroy the current activity
            activity?.finish()
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    /**
     * Opens a chooser for a send intent carrying the recipients, subject and body, started for
     * result with request code 0; if no app can handle it, a short toast says so. activity must be
     * non-null, because the catch handles only ActivityNotFoundException.
     */
    @JvmStatic
    fun sendEmail(activity: Activity?, email: Array<String?>, subject: String?, message: String?) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "application/octet-stream"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, email)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, message)

        try {
            activity!!.startActivityForResult(
                Intent.createChooser(
                    emailIntent,
                    activity.resources.getString(R.string.send_mail)
                ), 0
            )
        } catch (ex: ActivityNotFoundException) {
            val toast = Toast.makeText(
                activity,
                ResourceUtils.getString(R.string.no_email_clients),
                Toast.LENGTH_SHORT
            )
            toast.show()
        }

    }

    @JvmStatic
    fun showNetworkErrorToast(context: Context?) {
        // Chooses the message by current connectivity: a retry prompt when a network is connected,
        // and a no-internet message otherwise.
        if (NetworkUtils.isNetworkConnected()) {
            Toast.makeText(context, ResourceUtils.getString(R.string.error_try_again), Toast.LENGTH_SHORT)
                .show()
        } else {
            Toast.makeText(context, ResourceUtils.getString(R.string.emptycases_no_internet), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Copies any extras from bundle first, so a checkZomatoActivity key inside bundle is
     * overwritten by the flag set below. For-result launches return under request code 19993. A
     * null activity starts nothing.
     */
    @JvmStatic
    fun openZomatoActivity(
        isForResult: Boolean, activity: Activity?,
        value: String?, bundle: Bundle?
    ) {
        val intent = ZomatoActivity.buildIntent(activity, value)
        if (bundle != null) {
            intent.putExtras(bundle)
        }

        if (isForResult) {
            intent.putExtra("checkZomatoActivity", true)
            activity?.startActivityForResult(intent, 19993)
        } else {
            intent.putExtra("checkZomatoActivity", false)
            activity?.startActivity(intent)
        }
    }

    /**
     * Reuses the id of the user's stored upload that has the same resId and requestCode 100 or
     * 101; if there is none, it inserts entity and uses the new id. That id is then written into
     * bundle, the feed's group id and the entity before the row is updated and the upload is
     * started.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun submitReviewUpload(bundle: UploadObject, entity: UploadEntity) {
        val feed = NewsFeed()
        feed.score = -2
        // Stored in seconds, the same unit formatTimeAgo takes.
        val time = System.currentTimeMillis() / 1000
        feed.timestamp = time
        // check whether uploadEntity for res is already present

        val resId = bundle.resId

        var uploadEntityForResId: Long? = null
        // Any failure while scanning, such as a stored row whose feed cannot be read, is logged
        // and ends the search. The id stays null unless a match was found first, in which case a
        // new row is added.
        try {
            val uploads = UploadDBWrapper.getAll(BasePreferencesManager.getInt("uid", 0)).orEmpty()
            for (uploadEntity in uploads) {
                val feed1 = RequestWrapper.getFeed("user_activity", uploadEntity.bundle) as NewsFeed?
                val uploadObject = feed1!!.bundle
                // The first match wins; break stops the scan there.
                if (uploadObject.resId == resId && (uploadObject.requestCode == 100 || uploadObject.requestCode == 101)) {
                    uploadEntityForResId = uploadObject.uploadId.toLong()
                    break
                }
            }
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }

        if (uploadEntityForResId == null) {
            // A null id from add throws here, outside the try.
            uploadEntityForResId = UploadDBWrapper.add(entity)!!
        }

        bundle.uploadId = uploadEntityForResId.toInt()
        feed.bundle = bundle
        feed.setGroupId(uploadEntityForResId.toInt().toString())
        // The feed is serialized after bundle.uploadId is set, so the stored JSON carries the id;
        // update then overwrites the row that was found or just added.
        entity.bundle = NetworkUtils.toJson(feed)
        entity.id = uploadEntityForResId.toInt()
        UploadDBWrapper.update(entity)
        UploadManager.getInstance().context = ZomatoApp.instance.applicationContext
        UploadManager.getInstance().startReviewUpload(bundle)
        ZomatoApp.instance.applicationContext
        // The event is logged once the upload has been started, without waiting for it to finish.
        val eventBuilder = EventRecord.builder()
        eventBuilder.category = "reviews"
        eventBuilder.eventName = "ReviewSubmitted"
        Jumbo.logEvent(eventBuilder.build())
    }
}
