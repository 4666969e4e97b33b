package com.zomato.crystal.view

import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.utils.AlertUtils

/**
 * Shows the fetched alert while the activity is alive; a button's click action goes through the
 * fragment's action handling.
 */
internal class CrystalFragmentV2ObserveLiveData34(private val fragment: CrystalFragmentV2) : (AlertData?) -> Unit {
    override fun invoke(alertData: AlertData?) {
        val activity = fragment.activity
        if (alertData == null || activity == null || activity.isFinishing) return
        AlertUtils.showAlert(alertData, fragment.context, { buttonData -> fragment.handleAction(buttonData?.clickAction, null, null) })
    }
}
