/*
 * Binds one AddressTagWithText item to two child view models. setItem hands the item to the tag
 * view model and hands its AddressField and text to the text view model, then refreshes both. Tag
 * and text events then go to the interactions passed in.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import com.library.zomato.ordering.order.address.v2.models.AddressTagWithText
import com.zomato.commons.helpers.toNonNullString
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class AddressTagItemViewModel(
    tagInteraction: AddressTagViewModel.AddressTagInteraction,
    textInteraction: AddressTextFieldViewModel.TextInteraction
) : ItemViewModel() {

    var tagWithText: AddressTagWithText? = null
    val tagViewModel = AddressTagViewModel(tagInteraction)
    val textViewModel = AddressTextFieldViewModel(textInteraction)

    override fun setItem(data: Any?) {
        tagWithText = data as AddressTagWithText?
        tagViewModel.apply {
            addressTagWithSelection = tagWithText
            notifyChange()
        }
        textViewModel.apply {
            addressField = tagWithText?.addressField
            text = addressField?.text.toNonNullString()
            notifyChange()
        }
    }

}
