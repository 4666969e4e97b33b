/*
 * When not already in saved PiP mode, creates a Play Core AppUpdateManager for the fragment,
 * registers the fragment as its listener and asks for update info. Success is routed on the main
 * thread to AppUpdateInfoListener through TaskSuccessListener, and completion re-enables PipUtils.
 */
package com.zomato.crystal.view

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.tasks.TaskExecutors
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.crystal.util.PipUtils

class PipModeObserver(private val fragment: CrystalFragmentV2) : Function1<Boolean, Unit> {
    /**
     * The isInPictureInPictureMode argument is not read; only the stored current_pip_mode flag
     * decides.
     */
    override fun invoke(isInPictureInPictureMode: Boolean) {
        if (!BasePreferencesManager.getBoolean("current_pip_mode", false))
            if (fragment.context != null) {
                // Each call builds a new manager, and the fragment is registered on that new one.
                fragment.appUpdateManager =
                    AppUpdateManagerFactory.create(fragment.requireContext())
                val appUpdateManager =
                    fragment.appUpdateManager
                if (appUpdateManager != null) {
                    appUpdateManager.registerListener(
                        fragment
                    )
                }
                val appUpdateManager2 =
                    fragment.appUpdateManager
                if (appUpdateManager2 != null) {
                    val appUpdateInfoTask = appUpdateManager2.getAppUpdateInfo()
                    if (appUpdateInfoTask != null) {
                        val appUpdateInfoListener = AppUpdateInfoListener(fragment)
                        val successListener = TaskSuccessListener(appUpdateInfoListener as (Any?) -> Unit)
                        val executor = TaskExecutors.MAIN_THREAD
                        appUpdateInfoTask.addOnSuccessListener(
                            executor,
                            successListener
                        )
                        appUpdateInfoTask.addOnFailureListener(
                            executor,
                            androidx.core.content.d(19)
                        )
                        // This runs on success or failure, undoing the disable that
                        // AppUpdateInfoListener applies.
                        appUpdateInfoTask.addOnCompleteListener { PipUtils.enabled = true }
                    }
                }
            }
    }
}
