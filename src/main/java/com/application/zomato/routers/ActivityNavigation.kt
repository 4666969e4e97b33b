/*
 * Extension helpers that either restart the app at the splash screen and close the caller, or
 * launch a task stack rooted at the home screen.
 */
package com.application.zomato.routers

import android.app.Activity
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.application.zomato.activities.Splash
import com.application.zomato.tabbed.home.HomeActivity

fun Activity.openSplashAndFinish() {
    val splash = Intent(this, Splash::class.java)
    startActivity(splash)
    finish()
}

fun Activity.startHomeWithIntents(vararg intents: Intent?) {
    val appContext = applicationContext
    val stackBuilder = TaskStackBuilder.create(appContext)
    val home = Intent(this, HomeActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
    stackBuilder.addNextIntent(home)

    // Null entries are skipped, and the last non-null intent ends up on top of home.
    for (intent in intents) {
        intent?.let {
            stackBuilder.addNextIntent(intent)
        }
    }

    stackBuilder.startActivities()
}
