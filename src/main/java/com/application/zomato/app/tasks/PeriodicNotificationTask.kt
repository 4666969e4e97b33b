/*
 * Shows a rotating local reminder notification from a fixed message list and logs analytics events
 * around it. canRun is the entry point. It reads two stored timestamps: one this class only reads,
 * and the task's own last-success time, which it writes. It also reads two day intervals from the
 * feature config. It returns early while either window is still open; otherwise it logs a
 * threshold event, calls showNotification and stores the current time as the last success.
 * trackNotificationTapped logs the same timestamps and intervals when a tap is reported.
 */
package com.application.zomato.app.tasks

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.routers.DeepLinkRouter
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder
import com.zomato.android.zcommons.periodictasks.PeriodicTask
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.notifications.permission.NotificationPermissionUtils
import kotlin.random.Random

class PeriodicNotificationTask(context: Context) : PeriodicTask {
    /**
     * The application context is kept rather than the caller's, so the task does not hold on to a
     * short-lived context such as an Activity.
     */
    private val appContext: Context = context.applicationContext
    private val notificationManager: NotificationManagerCompat =
        NotificationManagerCompat.from(context.applicationContext)
    /**
     * Feature values are read once, at construction. The companion's trackNotificationTapped
     * cannot use this field, so it fetches them again on each call.
     */
    private val zomatoFeatures = ZomatoApp.getInstance().zomatoFeatures

    companion object {

        /**
         * Title/body pairs shown in order, one per notification. showNotification keeps its
         * position in preferences, so changing the order or size shifts which message each user
         * sees next.
         */
        private val notificationMessages = listOf(
            Pair("Akash! Order Now 🍔🥪🍟", "We might get your name wrong but not the order 🫢"),
            Pair("Buy new pants👖👖👖", "🍔+🍟+🥤= spilling on your pants"),
            Pair("😍- Excitement for partner", "😍😍😍😍😍😍😍- Excitement for delivery partner"),
            Pair("We may not be your mom", "But we'll still ensure you eat on-time 🥰"),
            Pair("Your best friend will NEVER...", "...be on time, but your order certainly will 😎"),
            Pair("It's okay if they...", "...don't remember texting you. They can't even remember to eat on time 🤦‍♀️"),
            Pair("You can count on me...", "...like 1,2,3 to deliver your food on-time 😋 🤝🏻"),
            Pair("🍽️", "What do you want to fill this with today?"),
            Pair(".....................", "Empty just like your tummy 🥺"),
            Pair("The subtle art of not giving...", "...a bite from your food — where can we find this book?"),
            Pair("Tap here to smile...", "...in 2 seconds 🤗"),
            Pair("What to eat?", "This should be a 1-crore question on KBC 😋💸"),
            Pair("We curated a menu...", "...for period cravings. Tap to check it out! 🤗"),
            Pair("📺 ➕ 🍕🍔🍝🍟", "Binging calls for binging 😉Tap to binge"),
            Pair("Reminder to have some water...", "...or some pani-puri. Same thing 😅"),
            Pair("Is your doorbell working?", "You can place an order to check 😂🤪"),
            Pair("Your friend ordered for you!", "Lol, just kidding 😂 You know your friends, right? 😝Tap to order for yourself!"),
            Pair("Hello!", "You have a message from a group!👇🏽🤨"),
            Pair("Foodie sent you a...", "...new message 💬 Tap to view!"),
            Pair("Get milkshake without...", "...having to hear the brrrrrrrrrrrrrrrrrrr mixer sound — order now 🧋"),
            Pair("Does food for thought mean...", "...that you keep thinking about food? 🤔Tap to stop thinking and start eating 😋"),
            Pair("You attract what you love", "That's why this burger is flying towards you 🍔💨 Tap to catch it!"),
            Pair("........✏️........","🌮 🍕 🍔 🌭 🍱 Tap to shaka laka boom boom them ✨"),
            Pair("Loading ▪️▪️▪️▪️▪️", "This notification will take time. Just like you trying to decide what to eat 😅 Tap to start thinking 🤔"),
            Pair("We hope our notifications...", "...make you smile 🤗 but in case they don't — just order some pizza, it always makes you smile 😉"),
            Pair("- - - - 🎀 - - - - ✂️", "Tap to cut the ribbon & inaugurate your food options 😄"),
            Pair("LIIT?", "Lasagna, ice cream, idli or tikki? 🙃"),
            Pair("Pehele fridge check karlo...", "...wahan bhi kuch na mile toh tap here 🤣"),
            Pair("Hello 👋", "...from your go-to food delivery app after checking the fridge 4391 times 😂"),
            Pair("Skipping meetings is ok 🤭", "Skipping meals is not ok 😇(Really hoping our boss doesn't read these)"),
            Pair("It's your life, make it large...", "...pizza with cheese crust 🍕"),
            Pair("⛽", "Need fuel for the day? Tap here!"),
            Pair("Manifesting for you today...", "...an empty inbox and full stomach ❤️"),
            Pair("Love is in the air...", "...or is that just someone barbecuing 🤣"),
            Pair("1 new bill 📄", "Tap to view 🙃"),
            Pair("Meetings without food should...", "...just be emails 😪"),
            Pair("You watch reels 🎬", "...we'll take care of the meals 🙃"),
            Pair("Always listen to your heart 💖", "But sometimes listen to your stomach also it's doing grrrr grrrr eat something 👋"),
            Pair("Your ordering skills - ⭐⭐⭐⭐⭐", "Tap here to use them today 😉"),
            Pair("If there's already food at...", "...home and you can't order — it's okay, you can open the app just to see pizza photos, we don't mind 🥲🍕"),
            Pair("No one:", "Us: hungry? shall we get food? 🙈"),
            Pair("This burger 🍔 is asking for...", "...a ride to your place — tap to confirm 😏"),
            Pair("Missed call: Biryani 📞", "Tap to call it back (into your life)"),
            Pair("Kuch log raita khaate hai...", "...aur kuch felaate hai — tap to be the first kind 😉"),
            Pair("Love is closer than you think", "No seriously, lots of pizza outlets near you 🍕❤️ 😆"),
            Pair("A for 'Amazing'", "B for 'Biryani', C for 'Can be right in front of you in a few minutes 🥘"),
            Pair("Sorry, even AI cannot...", "...help you decide what to eat 🤷‍♀️"),
            Pair("☑️ I am not a robot", "Prove it by having some food"),
            Pair("Please don't mind...", "...if your crush reads our notifications more than your messages 😔"),
            Pair("done with 🧽🪣🧴🧹🪠 ?", "how about 🍕🍔🍟🍝🌯 ?"),
            Pair("Cooking ➡️ 2 hours ⏳", "Eating ➡️ 2 mins ⌛Tap to see how to make the first one 0 hours 😉"),
            Pair("Here's an evil eye 🧿", "...for your amazing food 😋"),
            Pair("Umpire won't decide ☝️", "...only you decide what to order 🤗"),
        )

        /**
         * Logs PeriodicBackgroundTaskTriggered tagged BackgroundNotificationTapped, with the
         * current time, both stored timestamps (-1 when never set) and both configured intervals,
         * in the same var slots canRun uses. runCatching swallows any failure without logging it,
         * unlike canRun.
         */
        fun trackNotificationTapped() {
            kotlin.runCatching {
                val lastClevertapNotificationDisplayedTime = BasePreferencesManager.getLong("last_clevertap_notification_displayed_time", -1L)
                val lastDisplayNotificationTaskTime = BasePreferencesManager.getLong("last_display_notification_task_success_time", -1L)
                val showInactivteUsersNotificationInterval = ZomatoApp.getInstance().zomatoFeatures.showPeriodicNotificationsInactiveUsersInterval
                val showBackgrounNotificationInterval = ZomatoApp.getInstance().zomatoFeatures.showPeriodicBackgroundNotificationsInterval

                EventRecordBuilder().apply {
                    eventName = "PeriodicBackgroundTaskTriggered"
                    var1 = System.currentTimeMillis().toString()
                    var2 = lastClevertapNotificationDisplayedTime.toString()
                    var3 = lastDisplayNotificationTaskTime.toString()
                    var4 = "BackgroundNotificationTapped"
                    var5 = showInactivteUsersNotificationInterval.toString()
                    var6 = showBackgrounNotificationInterval.toString()

                    Jumbo.trackEvent(build())

                }
            }
        }

    }
    /**
     * Every path returns true, including after a caught exception, so the decision to notify is a
     * side effect here, not the return value. The checks run in order: denied permission first,
     * then the read-only timestamp gate, then the task's own rate limit.
     */
    override fun canRun(jobSource: String): Boolean {
        try{
            val showPeriodicNotificationsInactiveUsersInterval = zomatoFeatures.showPeriodicNotificationsInactiveUsersInterval
            // Without permission nothing is shown and no success time is stored.
            if(NotificationPermissionUtils.isPermissionDenied()){
                return true
            }
            val lastClevertapNotificationDisplayedTime = BasePreferencesManager.getLong("last_clevertap_notification_displayed_time", -1L)
            val currentTimeMillis = System.currentTimeMillis()
            val diffLastClevertapNotificationDisplayTimeToCurrent = currentTimeMillis - lastClevertapNotificationDisplayedTime

            // Integer division floors to whole days, e.g. 47 hours gives 1.
            val diffLastClevertapNotificationDisplayTimeToCurrentDays  =
                if (diffLastClevertapNotificationDisplayTimeToCurrent == -1L) -1L else diffLastClevertapNotificationDisplayTimeToCurrent / 1000 / 60 / 60 / 24

            // A never-set read-only timestamp, or one newer than the inactive interval, means no
            // notification. Example: with interval 3, a display 2 days ago gives 2 < 3, so the
            // method returns; a display 5 days ago passes on.
            if (lastClevertapNotificationDisplayedTime == -1L || diffLastClevertapNotificationDisplayTimeToCurrentDays < showPeriodicNotificationsInactiveUsersInterval) {
                return true
            }
            val showPeriodicBackgroundNotificationsInterval = zomatoFeatures.showPeriodicBackgroundNotificationsInterval
            val lastDisplayTaskSuccessTime = BasePreferencesManager.getLong("last_display_notification_task_success_time", -1L)
            // When the success time was never stored (-1), this difference is the current time
            // plus one, far beyond any interval, so the first run passes the next check.
            val diffLastDisplayNotificationTaskSuccessTimeToCurrent = currentTimeMillis - lastDisplayTaskSuccessTime
            val diffLastDisplayNotificationTaskSuccessTimeToCurrentDays  =
                if (diffLastDisplayNotificationTaskSuccessTimeToCurrent == -1L) -1L else diffLastDisplayNotificationTaskSuccessTimeToCurrent / 1000 / 60 / 60 / 24

            // Rate limit on this task's own notifications: with interval 2, a success 1 day ago
            // returns, while 2 or more days proceeds.
            if (lastDisplayTaskSuccessTime != -1L && diffLastDisplayNotificationTaskSuccessTimeToCurrentDays < showPeriodicBackgroundNotificationsInterval) {
                // Last Display notification was less than threshold
                return true
            }
            // Logged before showing, so the event is recorded even if showNotification then
            // throws.
            EventRecordBuilder().apply {
                eventName = "PeriodicBackgroundTaskTriggered"
                var1 = currentTimeMillis.toString()
                var2 = lastClevertapNotificationDisplayedTime.toString()
                var3 = lastDisplayTaskSuccessTime.toString()
                var4 = "InactiveNotificationThresholdBreached"
                var5 = showPeriodicNotificationsInactiveUsersInterval.toString()
                var6 = showPeriodicBackgroundNotificationsInterval.toString()

                Jumbo.trackEvent(build())

            }
            showNotification()
            // Written only after showNotification returns. If that call throws, the catch skips
            // this write and the next run may try again.
            BasePreferencesManager.putLong(currentTimeMillis, "last_display_notification_task_success_time")
        } catch (e: Exception){
            // Failures are logged, not rethrown, so the method still reaches the return below.
            ExceptionLogger.logException(e)
        }
        return true
    }

    /**
     * Picks the message after the last one shown, posts it, then stores the new index.
     */
    private fun showNotification() {
        var lastIndex = -1
        if (notificationMessages.isNotEmpty()) {
            val storedIndex = BasePreferencesManager.getInt("last_background_notification_displayed_index", -1)
            // With no stored index the rotation starts at 0; otherwise it steps forward and wraps
            // with modulo, so the last entry is followed by the first. An empty list leaves -1.
            lastIndex = if (storedIndex < 0) 0 else (storedIndex + 1) % notificationMessages.size
        }
        // Title and body fall back to empty strings when no item comes back for the index.
        val title = ListUtils2.getItemSafely(lastIndex, notificationMessages)?.let { it.first } ?: ""
        val body = ListUtils2.getItemSafely(lastIndex, notificationMessages)?.let { it.second } ?: ""
        // A random id in [99999999, Int.MAX_VALUE) makes it unlikely that a new post replaces an
        // earlier one.
        val notificationId = Random.nextInt(99999999, Int.MAX_VALUE)

        // Posted on channel z_others at maximum priority. The content intent is one-shot, and it
        // is immutable only on API 23+, where that flag exists. The notification alerts once and
        // is dismissed when tapped.
        val notificationBuilder = NotificationCompat.Builder(appContext, "z_others")
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentIntent(
                PendingIntent.getActivity(
                    appContext,
                    0,
                    Intent(appContext, DeepLinkRouter::class.java).apply {
                        // Required because the activity is started from the application context,
                        // not from an Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtras(Bundle().apply {
                            putString("uri", "zomato://")
                            putBoolean("zpush", false)
                            // Same string as the var4 tag logged by trackNotificationTapped.
                            putString("background_notification_action", "BackgroundNotificationTapped")
                        })
                    },
                    PendingIntent.FLAG_ONE_SHOT or if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0
                )
            )
            .setColor(ContextCompat.getColor(appContext, R.color.z_red))
            .setOnlyAlertOnce(true)
            .setAutoCancel(true)

        notificationManager.notify(notificationId, notificationBuilder.build())
        // Saved after notify, so a failed post does not advance the rotation.
        BasePreferencesManager.putInt(lastIndex, "last_background_notification_displayed_index")
    }

    /**
     * Always reports active.
     */
    override fun isActive() =  true
}
