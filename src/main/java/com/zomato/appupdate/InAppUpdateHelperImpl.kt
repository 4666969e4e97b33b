/*
 * Drives Play Core in-app updates for the whole process: it checks whether an update is available,
 * starts a flexible or immediate update flow on the activity held in activityRef, and reacts to
 * install-state callbacks with snackbars. The object registers itself as the install-state
 * listener on first access, so onStateUpdate hears about downloads started through the same
 * AppUpdateManager that triggerInAppUpdate uses. updateDownloaded, downloadingSnackbarShown and
 * showSnackbars are shared across these callbacks and onResume, deciding whether the restart
 * prompt reappears and whether the downloading notice shows at all. Callers must set activityRef,
 * directly or through resumedActivityRef, before triggering. With a null or cleared reference, the
 * flow and both snackbars are skipped without error.
 */
package com.zomato.appupdate

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.TaskExecutors
import com.zomato.appupdate.di.AppUpdateCommunicatorProvider
import com.zomato.appupdate.network.data.InAppUpdateType
import com.zomato.appupdate.utils.AppUpdateAnalytics
import com.zomato.commons.common.CoreKit
import com.zomato.commons.helpers.ResourceUtils
import dagger.hilt.android.EntryPointAccessors
import java.lang.ref.WeakReference

internal object InAppUpdateHelperImpl : DefaultLifecycleObserver, InstallStateUpdatedListener {
    /**
     * Set when the install reaches DOWNLOADED and never cleared here, so every later onResume
     * shows the restart snackbar again.
     */
    var updateDownloaded: Boolean = false
    /**
     * Guards the downloading notice so that it is handled once per process, even when several
     * PENDING states arrive.
     */
    var downloadingSnackbarShown: Boolean = false
    /**
     * Held weakly so this long-lived object does not keep a finished activity alive; each UI step
     * calls get() and stops on null.
     */
    var activityRef: WeakReference<Activity>? = null
    var inAppUpdateEnabled: Boolean = false
    var showSnackbars: Boolean = true
    /**
     * Starts false and is only ever set to true, by fetchManualUpdateAvailability.
     */
    var manualUpdateSuccess: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The resumed activity that the update prompts show on (the same reference as activityRef).
     */
    var resumedActivityRef: WeakReference<Activity>?
        get() = activityRef
        set(value) {
            activityRef = value
        }

    /**
     * Read-only view of the same reference.
     */
    val activityReference: WeakReference<Activity>?
        get() = activityRef

    /**
     * Whether the resumed activity handles in-app updates, and whether it was told that the
     * update flow resumed.
     */
    var resumedActivityHandlerState: Boolean = false
    var updateHandlerResumedState: Boolean = false

    /**
     * Flexible update prompts are shown only over an activity that handles in-app updates.
     */
    val flexibleAllowed: Boolean
        get() = resumedActivityHandlerState

    /**
     * Exposes the same LiveData instance, so observers see the value that
     * fetchManualUpdateAvailability sets.
     */
    val manualUpdateState: MutableLiveData<Boolean>
        get() = manualUpdateSuccess

    /**
     * Built from the application context rather than an activity, so it outlives any single
     * screen.
     */
    private val appUpdateManager: AppUpdateManager =
        AppUpdateManagerFactory.create(CoreKit.getInstance().applicationContext)

    init {
        // Runs once, when the object is first touched; nothing here unregisters it.
        appUpdateManager.registerListener(this)
    }

    fun fetchManualUpdateAvailability() {
        // Results arrive on the main thread, which lets the callback assign value directly. Only
        // UPDATE_AVAILABLE flips the flag; other availability values and failures leave it as it
        // was.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { info ->
                if (info != null) {
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        manualUpdateSuccess.value = true
                        AppUpdateAnalytics.track("inApp_manual_update_success")
                    }
                }
            }.addOnFailureListener {
                // do nothing
            }
    }

    /**
     * Uses LENGTH_INDEFINITE, so the prompt stays until the user taps Refresh. Refresh calls
     * completeUpdate to install the downloaded update.
     */
    fun showUpdateDownloadedSnackbar() {
        if (!showSnackbars) return
        val activity = activityRef?.get() ?: return
        val snackBar = Snackbar.make(
            activity.findViewById<android.view.View>(android.R.id.content)!!,
            activity.getString(R.string.latest_app_downloaded),
            Snackbar.LENGTH_INDEFINITE
        )
        snackBar.setAction(activity.getString(R.string.refresh)) {
            appUpdateManager.completeUpdate()
        }
        ((snackBar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
            .setTextColor(ResourceUtils.getColorFromAttr(R.attr.themeColor400))
        snackBar.show()
    }

    override fun onStateUpdate(installState: InstallState) {
        // Any status other than DOWNLOADED and PENDING is ignored.
        when (installState.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                updateDownloaded = true
                showUpdateDownloadedSnackbar()
            }
            InstallStatus.PENDING -> {
                if (!downloadingSnackbarShown) {
                    downloadingSnackbarShown = true
                    // The flag is set before this check, so a PENDING that arrives while snackbars
                    // are muted suppresses the notice for good, even if snackbars are re-enabled
                    // later.
                    if (!showSnackbars) return
                    activityRef?.get()?.apply {
                        Snackbar.make(
                            findViewById<android.view.View>(android.R.id.content)!!,
                            getString(R.string.latest_app_downloading),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    fun triggerInAppUpdate(updateType: InAppUpdateType, source: String?) {
        // The communicator is resolved up front, through a Hilt entry point on the application
        // context. If no activity is held, it is null and all tracking is skipped, but the
        // availability request still runs.
        val activity = activityRef?.get()

        val appUpdateCommunicator =
            activity?.applicationContext?.let {
                EntryPointAccessors.fromApplication(it, AppUpdateCommunicatorProvider::class.java).getCommunicator()
            }

        val metadata = hashMapOf(
            "update_source" to source.toString(),
            "update_type" to updateType.toString()
        )

        appUpdateManager.appUpdateInfo
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { info ->
                val updatePolicy = if (updateType == InAppUpdateType.IMMEDIATE) {
                    AppUpdateType.IMMEDIATE
                } else {
                    AppUpdateType.FLEXIBLE
                }
                if (info != null && (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)) {
                    // If the chosen type is not allowed for this update, nothing is tracked or
                    // started.
                    if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(updatePolicy))) {
                        appUpdateCommunicator?.trackEvent(
                            "APP_UPDATE_REQUESTED",
                            data = metadata
                        )
                        try {
                            // The activity is read again because it may have been replaced or
                            // collected while the request was pending.
                            activityRef?.get()?.let { activity ->
                                appUpdateManager.startUpdateFlowForResult(
                                    info,
                                    updatePolicy,
                                    activity,
                                    if (updatePolicy == AppUpdateType.FLEXIBLE) 17363
                                    else 87483
                                )
                            }
                        } catch (e: Exception) {
                            // the update flow could not be started; nothing else to do
                        }
                    }
                }
            }.addOnFailureListener {
                // Only a failed info request is tracked as a failure; an unavailable or disallowed
                // update and a flow that throws are not.
                appUpdateCommunicator?.trackEvent(
                    "APP_UPDATE_FAILED",
                    data = metadata
                )
            }
    }

    override fun onResume(owner: LifecycleOwner) {
        // After a download finishes, each resume re-shows the restart prompt on whatever activity
        // activityRef holds then.
        if (updateDownloaded) showUpdateDownloadedSnackbar()
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
}
