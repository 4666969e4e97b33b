/*
 * Shows the loading/error overlay with the emitted data, passing null through as it is, and resets
 * the header with a freshly built empty HeaderData.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.view.View
import com.calvizo.calvizoCommonsKit.base.data.HeaderData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType

internal class LoadingErrorObserver(private val fragment: CrystalFragmentV2) : (LoadingErrorOverlayDataType?) -> Unit {
    override fun invoke(data: LoadingErrorOverlayDataType?) {
        fragment.binding.loadingErrorOverlay.setData(data)
        // Every emission makes the overlay visible; this observer never hides it.
        fragment.binding.loadingErrorOverlay.visibility = View.VISIBLE
        fragment.setHeaderData(HeaderData())
    }
}
