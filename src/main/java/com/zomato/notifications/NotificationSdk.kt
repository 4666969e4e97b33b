package com.zomato.notifications

import android.annotation.SuppressLint
import android.content.Context

import com.zomato.notifications.init.NotificationConfig
import com.zomato.notifications.notification.parser.NotificationDisplayer
import com.zomato.notifications.notification.parser.SenderChannelHolder

object NotificationSdk {
    /**
     * Holds the context in a static field; an activity context stored here would leak.
     */
    @SuppressLint("StaticFieldLeak")
    internal var appContext: Context? = null
    internal var setup: NotificationConfig? = null
    internal var parser: SenderChannelHolder? = null

    val config: NotificationConfig?
        get() = setup

    val context: Context?
        get() = appContext

    val senderChannelHolder: SenderChannelHolder?
        get() = parser

    /**
     * The sdk once it has been set up with a config, else null.
     */
    val initParams: NotificationSdk?
        get() = if (setup != null) this else null

    /**
     * Sets the kit up for the process: the host's config, a displayer on the application context
     * and the channel manager as the channel info provider, whose channels it creates; the host app
     * calls it once at start.
     */
    @JvmStatic
    fun init(context: Context, config: NotificationConfig) {
        val app = context.applicationContext ?: context
        appContext = app
        setup = config
        parser = SenderChannelHolder(
            NotificationDisplayer(app, config.notificationsConfig),
            config.notificationChannelManager.getChannelManager()
        )
        config.notificationChannelManager.ensureChannels()
    }
}
