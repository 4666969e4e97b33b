/*
 * Logs the user out: a logout request is sent in the background, while cart data, the information
 * strip rules and the stored user ids are cleared right away.
 */
package com.daldelia.quickdelivery

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calvizo.calvizoCommonsCode.common.logout.LogoutRepo
import com.calvizo.calvizoCommonsCode.common.util.commonCoroutineContext
import com.calvizo.calvizoCommonsKit.base.preferences.SynchronousPreferencesManager
import com.calvizo.calvizoCommonsKit.network.helpers.NetworkHelper
import com.daldelia.quickdelivery.common.helpers.InformationStripRuleHelper
import kotlinx.coroutines.launch

object QuickDeliveryLibCommunicatorImpl {
    fun logout() {
        // Runs on the process lifecycle scope, so the local clearing below does not wait for the
        // server response.
        ProcessLifecycleOwner.get().lifecycleScope.launch(commonCoroutineContext) {
            val logoutRepo = LogoutRepo()
            val response = logoutRepo.logout(listOf())
            // The == true check treats a null result as failure, which leaves the auth token in
            // place.
            if (response.isSuccess() == true) {
                NetworkHelper.authToken = ""
            }
        }
        SynchronousPreferencesManager.instance.putString("cart_id", "")
        SynchronousPreferencesManager.instance.putString("promo_code", "")
        SynchronousPreferencesManager.instance.putLong("cart_created_time", -1L)
        InformationStripRuleHelper.ruleSetLiveData.postValue(null)
        QuickDeliveryLib.updateUserDetails(null, null)
    }
}
