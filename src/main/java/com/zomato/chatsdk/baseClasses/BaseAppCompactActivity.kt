/*
 * Base activity that reports each lifecycle step to AnalyticsTracker under the activity's short
 * class name: created, started, resumed, paused, stopped and destroyed. On create and on every
 * resume, it writes the launch intent's conversation id and this instance's session id into
 * ChatCoreState. When several such activities are stacked, the most recently resumed one writes
 * last.
 */
package com.zomato.chatsdk.baseClasses

import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.init.ChatSdk

abstract class BaseAppCompactActivity : AppCompatActivity() {

    /**
     * A fresh UUID per instance, so a recreated activity, for example after rotation, reports a
     * new session id.
     */
    internal val activitySessionId =
        java.util.UUID.randomUUID().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChatSdk.getConfig().errorStateMapper
        AnalyticsTracker.instance.trackEvent(
            componentName.shortClassName,
            UI_TYPE.ACTIVITY,
            UI_EVENT_TYPE.CREATED,
            false
        )
        updateActivitySessionId()
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsTracker.instance.trackEvent(
            componentName.shortClassName,
            UI_TYPE.ACTIVITY,
            UI_EVENT_TYPE.DESTROYED,
            false
        )
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.instance.trackEvent(
            componentName.shortClassName,
            UI_TYPE.ACTIVITY,
            UI_EVENT_TYPE.PAUSED,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.instance.trackEvent(
            componentName.shortClassName,
            UI_TYPE.ACTIVITY,
            UI_EVENT_TYPE.RESUMED,
            false
        )
        updateActivitySessionId()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.instance.trackEvent(
            componentName.shortClassName,
            UI_TYPE.ACTIVITY,
            UI_EVENT_TYPE.STARTED,
            false
        )
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker.instance.trackEvent(
            componentName.shortClassName,
            UI_TYPE.ACTIVITY,
            UI_EVENT_TYPE.STOPPED,
            isFinishing
        )
    }

    private fun updateActivitySessionId() {
        // getStringExtra returns null when the extra is absent, and that null is passed on
        // unchanged.
        val convId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
        ChatCoreState.setConversationId(convId)
        ChatCoreState.setActivitySessionId(activitySessionId)
    }

    /**
     * Android calls this overload only for activities whose persistableMode is
     * persistAcrossReboots. It repeats the tracking and id publishing of the single-argument
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?,persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        ChatSdk.getConfig().errorStateMapper
        AnalyticsTracker.instance.trackEvent(
            componentName.shortClassName,
            UI_TYPE.ACTIVITY,
            UI_EVENT_TYPE.CREATED,
            false
        )
        updateActivitySessionId()
    }

    companion object {
        const val EXTRA_CONVERSATION_ID = "EXTRA_CONVERSATION_ID"
    }
}
