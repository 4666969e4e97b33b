/*
 * Connects the shared commons kit to app-level services through one companion instance: it reads
 * the MQTT server address from Firebase Remote Config, logs the user out from a given activity,
 * and forwards analytics events to the application object.
 */
package com.application.zomato.app

import android.app.Activity
import android.content.Context
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.main.LogoutHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.CommonsKitCommunicator
import com.library.zomato.commonskit.initializers.CommonsInitializer
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.zdatakit.utils.Utils
import java.lang.ref.WeakReference

class AppInitializer : CommonsInitializer, CommonsKitCommunicator {
    companion object {
        val instance: AppInitializer = AppInitializer()
    }
    
    override fun getMqttServerUri(): String =
        FirebaseRemoteConfig.getInstance().getValue("mqtt_server_uri").asString()

    override fun handleLogout(activity: Activity) {
        if (Utils.isActivityInvalid(activity))
            return

        LogoutHelper.logoutUser(WeakReference<Context>(ZomatoApp.instance.applicationContext), null, null, true)
        // After logout, a stored uid of 0, which is also the default when none is saved, sends the
        // user to the login screen; the activity finishes either way.
        if (BasePreferencesManager.getInt("uid", 0) == 0) {
            val loginIntent = ZomatoActivity.newIntent(activity, "LogoutAction")
            loginIntent.putExtra("fromSplash", true)
            activity.startActivity(loginIntent)
        }
        activity.finish()
    }

    override fun handleEvent(event: AnalyticsEvent2) {
        ZomatoApp.instance.dispatchEvent(event)
    }
}
