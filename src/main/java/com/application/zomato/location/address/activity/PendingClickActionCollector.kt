package com.application.zomato.location.address.activity

import com.application.zomato.location.address.viewmodel.AddressFormUiState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that maps a stream of [AddressFormUiState] to the
 * [ActionItemData] provided by [AddressFormUiState.pendingClickAction].
 * Forwards each action item, null or not, to the downstream [collector].
 *
 * @param collector The downstream collector that receives the [ActionItemData] values.
 */
internal class PendingClickActionCollector(private val collector: FlowCollector<ActionItemData?>) : FlowCollector<AddressFormUiState> {
    /**
     * Emits on every state, even when the pending action is unchanged or null; the downstream
     * collector decides what to ignore.
     */
    override suspend fun emit(value: AddressFormUiState) {
        val actionItem = value.pendingClickAction
        collector.emit(actionItem)
    }
}
