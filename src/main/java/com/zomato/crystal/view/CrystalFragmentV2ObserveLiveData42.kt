/*
 * Handles an observed action item in two steps. It first prepares ActionItemResolver with the
 * fragment's activity, which may be null. It then hands handleAction the item's nested actionData,
 * with null for the other two arguments.
 */
package com.zomato.crystal.view

import androidx.fragment.app.FragmentActivity
import com.application.zomato.ordertracking.OrderTrackingClientHandler
import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.ui.atomiclib.data.action.ActionItemData

internal class CrystalFragmentV2ObserveLiveData42(private val fragment: CrystalFragmentV2) : (ActionItemData?) -> Unit {
    override fun invoke(actionItemData: ActionItemData?) {
        CrystalFragmentV2.CrystalFragmentCompanion
        val clientHandler: OrderTrackingClientHandler = OrderTrackingSDK.getClientHandler()
        val activity: FragmentActivity? = fragment.activity
        ActionItemResolver.prepare(activity)
        // A null item, or an actionData that is not itself an ActionItemData, reaches handleAction
        // as null.
        fragment.handleAction(actionItemData?.actionData as? ActionItemData, null, null)
    }
}
