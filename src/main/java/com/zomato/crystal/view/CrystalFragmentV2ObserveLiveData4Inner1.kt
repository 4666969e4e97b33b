/*
 * After telling the fragment its list is laid out, reads a per-order preference flag. It then
 * either enables polling or closes the bottom sheet.
 */
package com.zomato.crystal.view

import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.BasePreferencesManager

internal class CrystalFragmentV2ObserveLiveData4Inner1(private val fragment: CrystalFragmentV2) : (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) {
        fragment.onRecyclerViewLaidOut()
        // The key is explorer_played followed by the order id, or by the text null without
        // initModel. An unset key reads as false, which closes the sheet.
        val played = "explorer_played" + fragment.initModel?.getOrderId()
        val explorerPlayed = BasePreferencesManager.getBoolean(played, false)
        if (explorerPlayed) {
            fragment.initModel?.setPollingEnabled(true)
        } else {
            fragment.initModel?.closeBottomSheet()
        }
    }
}
