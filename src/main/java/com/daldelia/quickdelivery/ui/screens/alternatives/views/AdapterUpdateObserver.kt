/*
 * Each time the observed value changes, whatever it is, the sheet's recycler adapter is fetched
 * and handed to the sheet's cart item adapter updater.
 */
package com.daldelia.quickdelivery.ui.screens.alternatives.views

import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerAdapterProvider

class AdapterUpdateObserver(private val sheet: AlternativesBottomSheet) :
    Observer<Any?> {
    override fun onChanged(data: Any?) {
        with(
            (sheet.baseRvView as RecyclerAdapterProvider).getUniversalAdapter()
        ) { sheet.cartItemAdapterUpdater.attachAdapter(this) }
    }
}
