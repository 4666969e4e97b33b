/*
 * Observes one of two streams chosen by type: with 0 it forwards customization select results from
 * an EventMessage to the price helper, otherwise it shows or hides the empty-state view.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.events.EventMessage

class MenuCustomizationObserver (val fragment: MenuCustomizationFragment,
                                 val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (type == 0) {
            // Type 0 expects an EventMessage; other data types are ignored, and no view model
            // means no price update.
            val signal = (value as EventMessage).data
            if (signal is CustomiseItemSelectResultModel) {
                fragment.currentViewModel?.let {
                    it.repository.priceHelper.onCustomiseResult(signal, it.itemSource)
                }
            }
        } else {
            (value as Boolean? ?: false).let {
                // A null value counts as false and hides the view.
                fragment.noContentView.visibility = if (it) View.VISIBLE else View.GONE
                NoContentView.applyVisibility(fragment.noContentView, it)
            }
        }
    }
}
