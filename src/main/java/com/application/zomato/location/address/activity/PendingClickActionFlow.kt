package com.application.zomato.location.address.activity

import com.application.zomato.location.address.viewmodel.AddressFormUiState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom transformation [Flow] that maps a flow of [AddressFormUiState]
 * items into a flow of their pending click actions ([ActionItemData]).
 * This class wraps an upstream [AddressFormUiState] flow and delegates collection
 * to [PendingClickActionCollector], which handles extracting [ActionItemData] from each emitted state.
 *
 * @param upstream The upstream [Flow] producing [AddressFormUiState] values.
 */
internal class PendingClickActionFlow(private val upstream: Flow<AddressFormUiState>) : Flow<ActionItemData?> {
    /**
     * Collection is cold: each collector starts its own upstream collection, wrapping its
     * collector in a fresh mapper.
     */
    override suspend fun collect(collector: FlowCollector<ActionItemData?>) {
        // Suspends until the upstream completes or the calling coroutine is cancelled.
        upstream.collect(PendingClickActionCollector(collector))
    }
}
