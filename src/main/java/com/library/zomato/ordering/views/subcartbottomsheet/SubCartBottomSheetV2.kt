package com.library.zomato.ordering.views.subcartbottomsheet

import android.os.Bundle
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * The sub-cart sheet: a generic bottom sheet whose item steppers (QuantityRefreshCallback,
 * StepperRefreshCallback) record the chosen items and their quantities by snippet id.
 */
class SubCartBottomSheetV2 : GenericBottomSheetV2() {

    /** The refresh data of each chosen item, by snippet id. */
    val selectedFormFields = LinkedHashMap<String, RefreshGenericCartData>()

    /** The quantity of each chosen item, by snippet id. */
    val quantities = LinkedHashMap<String, Int>()

    /**
     * Rebuilds the api body after a quantity change: each item with a quantity above 0 is sent
     * under its key with its value, as ECardBottomSheetV2 sends its selected fields.
     */
    fun onPostSetup() {
        val apiParams = LinkedHashMap<String?, Any?>()
        for ((id, field) in selectedFormFields) {
            if ((quantities[id] ?: 0) <= 0) continue
            (field.requestBodyData as? RefreshGenericCartData.SelectedTicketItemsData)?.let {
                apiParams[it.key] = it.value
            }
        }
        ContextualParamsHolder.apiBody = apiParams.toMap()
    }

    companion object {
        fun newInstance(genericBottomSheetData: GenericBottomSheetData): SubCartBottomSheetV2 {
            val fragment = SubCartBottomSheetV2()
            val args = Bundle()
            args.putSerializable("init_model", genericBottomSheetData)
            CommonsKitBottomSheetProviderFragment.putAppName(args, "Zomato")
            fragment.arguments = args
            return fragment
        }
    }
}
