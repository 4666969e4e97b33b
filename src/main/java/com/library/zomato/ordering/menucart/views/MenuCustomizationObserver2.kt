/*
 * Observer for a menu customization fragment. Mode 0 shows or hides the no-content view. Any other
 * mode applies a quantity payload to the matching menu items.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuCustomizationObserver2(val fragment: MenuCustomizationFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                // A null value counts as false, so the empty state is hidden.
                val show = (t ?: false) as Boolean
                with(fragment) {
                    noContentView.visibility = if (show) View.VISIBLE else View.GONE
                    NoContentView.updateVisibility(noContentView, show)
                }
            }
            else -> {
                val payload = t as MenuItemPayload
                // Every item with a matching id is updated, not only the first. The payload is
                // passed to notifyItemChanged so the holder can rebind partially.
                fragment.adapter.items?.forEachIndexed { index: Int, universalRvData: UniversalRvData ->
                    if (universalRvData is MenuItemData && universalRvData.id == payload.id) {
                        universalRvData.count = payload.qty
                        fragment.adapter.notifyItemChanged(index, payload)
                    }
                }
            }
        }
    }
}
