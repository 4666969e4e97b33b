package com.library.zomato.ordering.utils

import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zomato.android.zcommons.baseClasses.ActivityResult
import com.zomato.android.zcommons.utils.GlobalStateCommunicator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.zimageloader.ZImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Process-wide mutable state and remote-config flags shared with the common module.
 */
object GlobalStateHandler : GlobalStateCommunicator {

    @JvmStatic
    fun resetGlideCache() {
        val ctx = ZImageLoader.appContext
        if (ctx != null) {
            // Memory cache is cleared only when an app context is available.
            Glide.get(ctx).clearMemory()
        }

        // The disk cache has to be cleared off the main thread
        GlobalScope.launch(Dispatchers.IO) {
            try {
                Glide.get(ResourceUtils.context).clearDiskCache()
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
    }

    var initialized = false
    var isSavedInstanceDisabled = false
    // Wall-clock ms at which the app's content provider was created (earliest start stamp).
    var appStartTime: Long = 0L

    override fun isInitialized(): Boolean {
        return initialized
    }

    override fun updateSavedInstanceDisabled(isDisabled: Boolean) {
        isSavedInstanceDisabled = isDisabled
    }

    override fun isZLiveImagePreloadingEnabled(): Boolean {
        // Reads the current remote-config value at each call, so results can change once a fetch
        // is activated.
        return (FirebaseRemoteConfig.getInstance().getBoolean("enable_zlive_image_preloading"))
    }

    override fun shouldDisableSavedInstance(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("disable_saved_instance")
    }

    override fun markInitialized() {
        initialized = true
    }

    var isFirstLaunch: Boolean = true
    var isPreloadingEnabled: Boolean = false
    /**
     * Time fields start at 0, meaning the event has not been recorded yet.
     */
    var lastStartTime: Long = 0
    var lastFetchTime: Long = 0

    var lastPauseTime: Long = 0
    var lastResumeTime: Long = 0
    var lastStopTime: Long = 0

    /** App start sequence timing (ms), read by the home page's start sequence check. */
    var sequenceStartTime: Long = 0
    var firstCheckpointTime: Long = 0
    var secondCheckpointTime: Long = 0
    var otherSequenceStartTime: Long = 0
    var otherSequenceEndTime: Long = 0

    var isPausedForImages: Boolean = false
    var isGlideCacheCleared: Boolean = false

    /**
     * The last activity result kept for the menu cart screen, which hands it to its view model.
     */
    var lastActivity: ActivityResult? = null

    /** An action waiting to run once on the menu cart screen; isPendingActionHandled marks it posted. */
    var isPendingActionEnabled: Boolean = false
    var pendingAction: ActionItemData? = null
    var isPendingActionHandled: Boolean = false
}
