/*
 * Shows the overflow popup for a saved location row. Each tap builds a new PopupMenu anchored at
 * the end of the tapped view and fills it from the address options menu plus the row's extra
 * actions. The chosen item is handed to a LocationMenuItemClickListener, built from the same view
 * model, parent, isAddress flag and adapter.
 */
package com.library.zomato.ordering.location.search.recyclerview

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.databinding.LocationItemLocationBinding
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemVM
import com.zomato.commons.helpers.ListUtils2

class LocationMenuClickListener(
    val binding: LocationItemLocationBinding,
    val viewModel: LocationItemVM,
    parent: RecyclerView,
    val isAddress: Boolean,
    val adapter: LocationSearchAdapter
) : View.OnClickListener {
    /**
     * Kept as a ViewGroup so it can be handed to the item listener, which takes its dialog context
     * from it.
     */
    val parent: ViewGroup = parent

    override fun onClick(v: View) {
        PopupMenu(binding.root.context, v, Gravity.END).apply {
            inflate(R.menu.account_page_address_options)
            // Extra actions are added after the inflated options, using their list index as the item id
            viewModel.locationItemData?.actionsList?.let { actionList ->
                for (index in 0 until actionList.size) {
                    val buttonData = ListUtils2.getItemOrNull(index, actionList)
                    // With two actions, this adds items with ids 0 and 1, both in group 0 with
                    // order 0, titled by each action's text; a null entry gives a null title.
                    menu.add(0, index, 0, buttonData?.text)
                }
            }
            // A fresh item listener is attached on every tap, so it always sees the current view
            // model data.
            setOnMenuItemClickListener(
                LocationMenuItemClickListener(viewModel, parent, isAddress, adapter)
            )
            show()
        }
    }
}
