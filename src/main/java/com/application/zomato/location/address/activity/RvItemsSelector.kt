/*
 * Stateless selector that returns the state's rvItemsList as it is; being an object, it is shared
 * by all callers.
 */
package com.application.zomato.location.address.activity

import com.application.zomato.location.address.viewmodel.AddressFormUiState
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal object RvItemsSelector : (AddressFormUiState) ->
List<UniversalRvData> {
    override fun invoke(vmState: AddressFormUiState): List<UniversalRvData> {
        return vmState.rvItemsList
    }
}
