package com.library.zomato.ordering.location.search.recyclerview

import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemVM
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

/**
 * Answers the delete confirmation of a location row: yes removes the row's location through the
 * search page's view model, no only closes the dialog.
 */
class LocationRemoveDialogListener(
    val viewModel: LocationItemVM,
    val adapter: LocationSearchAdapter
) : ZCustomDialog.DialogButtonListener {

    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        viewModel.locationItemData?.let { (adapter.listener as? LocationSearchViewModel)?.onRemoveClicked(it) }
        dialog.dismiss()
    }

    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
        dialog.dismiss()
    }
}
