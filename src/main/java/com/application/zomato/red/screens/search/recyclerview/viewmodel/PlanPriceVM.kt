/*
 * Binding view model for a plan price row; getFormattedPrice builds the row's label from
 * priceData.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import android.text.TextUtils
import com.application.zomato.red.screens.search.recyclerview.PlanDetailsRvData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class PlanPriceVM(interaction: PlanPriceInteraction?) : ItemViewModel() {

    var priceData = PlanDetailsRvData("", "", "",
            "", "", "", "")
        private set

    /**
     * Takes duration, or an empty string when it is null, and adds " $" only when description is
     * neither null nor empty; duration "1 month" with a description gives "1 month $", and without
     * one gives just "1 month".
     */
    fun getFormattedPrice(): String {
        val append = priceData.run {
            if (!TextUtils.isEmpty(this.description))
                " $"
            else ""
        }
        return (priceData.duration ?: "") + append
    }

    override fun setItem(item: Any?) {
        (item as? PlanDetailsRvData)?.let {
            priceData = it
            notifyChange()
        }
    }

    interface PlanPriceInteraction {
        fun onPriceClick()
    }
}
