/*
 * Handles the two buttons of an EDV dialog: the positive button asks the customisation fragment's
 * view model to show the message at the stored index, and both buttons close the dialog.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class EDVDialogListener(val fragment: EDVCustomisationFragment, val data: EDVIndexedData<Pair<String, PopupObject>>) : ZCustomDialog.DialogButtonListener {

    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        // `data.data.first` is the String half of the pair; the PopupObject half is not used here.
        // If `viewModel` is null, nothing is shown but the dialog still closes.
        fragment.viewModel?.showMessage(data.index, data.data.first)
        zCustomDialog.dismiss()
    }

    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
    }

}
