/*
 * Acts on a choice from the location row popup. The edit item passes the row's data to the
 * adapter's listener. The delete item asks for confirmation in a dialog whose buttons go to
 * LocationRemoveDialogListener. Any other id is read as an index into the row's extra actions.
 * Nothing happens when the view model has no data, or when the adapter has no listener or callback
 * for that branch.
 */
package com.library.zomato.ordering.location.search.recyclerview

import android.view.MenuItem
import android.view.ViewGroup
import android.widget.PopupMenu
import com.application.zomato.R
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemVM
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class LocationMenuItemClickListener(
    val viewModel: LocationItemVM,
    val parent: ViewGroup,
    val isAddress: Boolean,
    val adapter: LocationSearchAdapter
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The ids from the inflated menu are matched first, so only items outside it reach the
        // extra-actions branch.
        when (item.itemId) {
            R.id.action_edit -> {
                viewModel.locationItemData?.let { locationItemData ->
                    adapter.listener?.onEditLocation(locationItemData)
                }
            }

            R.id.action_delete -> {
                ZCustomDialog.ZCustomDialogBuilder(parent.context)
                    .apply {
                        // The wording depends on whether the row is a saved address or a plain
                        // location.
                        messageText = ResourceUtils.getString(
                            if (isAddress) R.string.address_delete_ask else R.string.location_delete_ask
                        )
                        positiveText = ResourceUtils.getString(R.string.yes)
                        negativeText = ResourceUtils.getString(R.string.no)
                        buttonListener = LocationRemoveDialogListener(
                            viewModel,
                            adapter
                        )
                    }
                    .show().setCancelable(true)
            }

            else -> {
                // Added actions open their bottom sheet, if they carry one
                viewModel.locationItemData
                    ?.actionsList
                    ?.let { actionList ->
                        if (item.itemId < actionList.size) {
                            val data = ListUtils2.getItemOrNull(item.itemId, actionList)
                            (data?.clickAction?.actionData as? GenericBottomSheetData)
                                ?.let { adapter.callback?.showBottomSheet(it) }
                        }
                    }
            }
        }

        return false
    }
}
