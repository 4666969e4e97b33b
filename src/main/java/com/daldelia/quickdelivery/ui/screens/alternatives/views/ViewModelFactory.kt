/*
 * Builds the AlternativesViewModel for the sheet from a new repository, the sheet's snippet
 * interaction provider and a params provider that reads the sheet's arguments each time params are
 * requested.
 */
package com.daldelia.quickdelivery.ui.screens.alternatives.views

import androidx.core.util.Supplier
import com.daldelia.quickdelivery.ui.screens.alternatives.views.ApiParamsProvider
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.daldelia.quickdelivery.ui.screens.alternatives.AlternativesRepository
import com.daldelia.quickdelivery.ui.screens.alternatives.AlternativesViewModel

class ViewModelFactory(private val sheet: AlternativesBottomSheet) :
    Supplier<Any> {
    override fun get(): Any? {
        return AlternativesViewModel(
            AlternativesRepository(),
            sheet.snippetInteractionProvider,
            object : ApiParamsProvider {
                override fun getApiParams(): ApiParams {

                    // Missing arguments or absent keys become empty strings, so all three query
                    // params are always sent; a null merchant id, for example, goes out as an
                    // empty merchant_id.
                    val cartItems = sheet.arguments?.getString("cart_items") ?: ""
                    val merchantId = sheet.arguments?.getString("merchant_id") ?: ""
                    val mappingIds = sheet.arguments?.getString("mapping_ids") ?: ""
                    val queryParams = mutableMapOf<String, String>()
                    queryParams["cart_items"] = cartItems
                    queryParams["merchant_id"] = merchantId
                    queryParams["mapping_ids"] = mappingIds
                    return ApiParams(queryParamsMap = queryParams)
                }
            }
        )
    }
}
