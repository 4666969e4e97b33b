/*
 * Fetches update config from the backend and decides whether to open the update dialog.
 * onAppLaunched and onAppResumed start a fetch only while hasFetched is false, and later resumes
 * just re-run checkForUpdate. The fetch coroutine sets fetchCompleted and then runs the check
 * itself. The check prefers the fetched config over the host's config and asks AppUpdateUtils for
 * an update type for versionCode. For flexible updates it also enforces a reminder interval before
 * starting AppUpdateDialogActivity from the activity held by InAppUpdateHelperImpl.
 */
package com.zomato.appupdate.helpers

import android.content.Intent
import com.zomato.appupdate.InAppUpdateHelperImpl
import com.zomato.appupdate.activities.AppUpdateDialogActivity
import com.zomato.appupdate.network.AppUpdateInfoService
import com.zomato.appupdate.network.data.InAppUpdateResponseData
import com.zomato.appupdate.network.data.InAppUpdateType
import com.zomato.appupdate.network.data.PlatformAppUpdateConfig
import com.zomato.appupdate.utils.AppUpdateUtils
import com.zomato.commons.helpers.BasePreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class AppUpdateDataFetcher(
    private val appUpdateInfoService: AppUpdateInfoService,
    private val coroutineScope: CoroutineScope,
    private val appUpdateCommunicator: AppUpdateCommunicator,
    private val versionCode: Int
) {

    /**
     * Set once a fetch attempt finishes, whether it succeeded or failed. Until then checkForUpdate
     * returns at once, so a resume before the first response shows nothing.
     */
    private var fetchCompleted = false
    /**
     * A non-2xx response stores null here, since Retrofit gives no body then. A thrown call leaves
     * the previous value in place.
     */
    private var latestResponse: InAppUpdateResponseData? = null

    /**
     * Set once the update data has been asked for; the host clears it when the app goes to the
     * background so the next launch or resume fetches again.
     */
    var hasFetched = false

    fun onAppLaunched() {
        if (!hasFetched) {
            hasFetched = true
            fetchUpdateData()
        }
    }

    /**
     * Once a fetch has been requested, a resume re-evaluates the stored data instead of calling
     * the network again.
     */
    fun onAppResumed() {
        if (!hasFetched) {
            hasFetched = true
            fetchUpdateData()
        } else {
            checkForUpdate()
        }
    }


    /**
     * Trace: if the backend config exists but getUpdateType gives null for this versionCode, the
     * host config is tried next. If both give null, no dialog opens.
     */
    fun checkForUpdate() {
        if (!fetchCompleted)
            return

        val data = appUpdateCommunicator.getResponseData()
        val firebaseConfig = data?.appUpdateConfig?.androidAppConfig
        val backendConfig = latestResponse?.appUpdateConfig?.androidAppConfig

        appUpdateCommunicator.trackEvent(
            "APP_UPDATE_UPDATE_DATA_CHECK",
            data = hashMapOf(
                "firebase_data" to (firebaseConfig != null).toString(),
                "backend_data" to (backendConfig != null).toString()
            )
        )

        // Backend config takes priority over the Firebase config
        if (backendConfig != null) {
            val update = AppUpdateUtils.getUpdateType(backendConfig, versionCode)
            update?.let {
                showUpdateDialog(it, backendConfig, "backend_data")
                // Returning here skips the host config after any backend match, even when
                // showUpdateDialog then bails out without showing anything.
                return
            }
        }

        if (firebaseConfig != null) {
            val update = AppUpdateUtils.getUpdateType(firebaseConfig, versionCode)
            update?.let {
                showUpdateDialog(it, firebaseConfig, "firebase_data")
            }
        }
    }

    fun fetchUpdateData(){
        coroutineScope.launch {
            try {
                val response = appUpdateInfoService.fetchUpdateConfig()
                // This is read before isSuccessful is checked, so a failed response clears the
                // earlier body.
                latestResponse = response.body()

                if (response.isSuccessful){
                    appUpdateCommunicator.trackEvent(
                        "APP_UPDATE_DATA_FETCH_SUCCESS"
                    )
                } else {
                    appUpdateCommunicator.trackEvent(
                        "APP_UPDATE_DATA_FETCH_FAILED"
                    )
                }

            } catch (e: Throwable) {
                appUpdateCommunicator.trackEvent(
                    eventName = "APP_UPDATE_DATA_FETCH_FAILED",
                    throwable = e
                )
            }
            // Reached after both the success path and the catch path, so the check can still fall
            // back to the host config when the network fails.
            fetchCompleted = true
            checkForUpdate()
        }
    }

    private fun showUpdateDialog(inAppUpdateType: InAppUpdateType, appUpdateConfig: PlatformAppUpdateConfig, updateSource: String) {

        // Flexible updates are prompted again only after the reminder interval has passed
        if (inAppUpdateType == InAppUpdateType.FLEXIBLE){
            // A host value of 0 or less becomes 7 days. A reminderIntervalDays in the config
            // overrides both; for example, host 0 and config 3 gives 3 days.
            var reminderDays = appUpdateCommunicator.getReminderDays().let {
                if (it > 0) it else 7
            }
            appUpdateConfig.flexibleUpdateConfig?.reminderIntervalDays?.let {
                reminderDays = it.toLong()
            }
            // Returns while fewer than reminderDays have passed since the value stored under
            // FLEXIBLE_POPUP_SHOWN_TIME, which defaults to 0L. For example, with 7 days and a
            // value 2 days old, nothing is shown.
            if (System.currentTimeMillis() - BasePreferencesManager.e("FLEXIBLE_POPUP_SHOWN_TIME", 0L) <
                TimeUnit.DAYS.toMillis(reminderDays.toLong())) {
                return
            }
        }

        // Every non-flexible type takes the immediate config's dialog data, which may be null and
        // is passed on unchanged.
        val dialogData = when(inAppUpdateType){
            InAppUpdateType.FLEXIBLE -> {
                appUpdateConfig.flexibleUpdateConfig?.dialogData
            }
            else -> {
                appUpdateConfig.immediateUpdateConfig?.dialogData
            }
        }

        // Only flexible prompts are gated by flexibleAllowed. Immediate ones go ahead regardless.
        if (inAppUpdateType == InAppUpdateType.FLEXIBLE && !InAppUpdateHelperImpl.flexibleAllowed){
            return
        }

        // A cleared reference, a finishing activity or a destroyed activity each end the call
        // without showing the dialog.
        val activity = InAppUpdateHelperImpl.activityReference?.get() ?: return

        if (activity.isFinishing || activity.isDestroyed)
            return

        val inAppUpdateData = AppUpdateDialogActivity.InitModel(
            inAppUpdateType,
            dialogData,
            updateSource
        )

        // CLEAR_TOP together with SINGLE_TOP reuses an AppUpdateDialogActivity already in the
        // task, clearing the activities above it, instead of stacking another copy.
        val intent = Intent(activity, AppUpdateDialogActivity::class.java).apply {
            putExtra("in_app_update_data", inAppUpdateData)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        activity.startActivity(intent)

    }
}
