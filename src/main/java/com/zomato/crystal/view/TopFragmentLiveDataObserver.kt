/*
 * Observes two kinds of live data for the top fragment, chosen by kind. Kind 0 takes event
 * messages whose payload marks an offer claimed, updates the explorer timeline or clicks the first
 * unclaimed offer. Any other kind takes offers data and redraws the map. Both paths read and
 * change state held on the fragment.
 */
package com.zomato.crystal.view

import androidx.lifecycle.Observer
import com.zomato.commons.events.EventMessage
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.data.RefreshCrystalExplorerData
import com.zomato.crystal.data.UpdateExplorerTimelineStatesActionData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData

class TopFragmentLiveDataObserver(private val fragment: CrystalTopFragmentV2, private val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        with(fragment) {
            when (kind) {
                0 -> {
                    // Kind 0 must only receive EventMessage values; anything else throws on the
                    // cast.
                    val event = t as EventMessage
                    val action = event.data
                    if (action is RefreshCrystalExplorerData) {
                        offerViews?.find {
                            val snippetId = it.snippetId
                            snippetId != null && snippetId == action.id
                        }?.let {
                            it.snippetData?.isClaimed = true
                            it.setData(it.snippetData)
                        }
                    } else if (action is UpdateExplorerTimelineStatesActionData) {
                        viewModel?.updateExplorerTimeline(action)
                    } else if (action is CrystalOfferSnippetData) {
                        offerViews?.find { it.snippetData?.isClaimed == false }?.callOnClick()
                    }
                }

                else -> {
                    val data = t as CrystalOffersData?
                    if (data != null && !mapLoading && mapView?.mapFragment?.isMapReady() == true && context != null) {
                        mapView?.setDirectionButtonVisibility(false)
                        mapLoading = true
                        toggleEmptyState()
                        mapView?.clearMap()
                        val onSuccessCallback = Runnable {
                            viewModel?.setInitialRidersAndResturants(data)
                        }
                        val onFailureCallback = Runnable {}
                        mapView?.runWhenMapReady(onSuccessCallback, onFailureCallback)
                    }
                }
            }
        }
    }
}
