package com.application.zomato.location.address.viewmodel

import com.application.zomato.location.address.model.Tuple

/**
 * Subclasses override index so that data class equals, copy and toString include it.
 */
sealed class AddressFormUpdate(open val index: Int) {
    data class TextUpdate(override val index : Int, val newValue : String) : AddressFormUpdate(index)
    data class TupleUpdate(override val index : Int, val newTuple : Tuple) : AddressFormUpdate(index)
    data class DeliveryInstructionsUpdate(override val index : Int, val newMap : Map<String,String>) : AddressFormUpdate(index)
    data class TextIdUpdate(
        override val index: Int,
        val newValue: String,
        val id: String,
    ) : AddressFormUpdate(index)

    /**
     * The keyboard stays hidden unless the caller asks for it.
     */
    data class ShowErrorText(
        override val index: Int,
        val id: String,
        val showKeyboard : Boolean = false,
    ) : AddressFormUpdate(index)

    /**
     * Text of one input field, picked by targetId, inside a multi-field item.
     */
    data class TextChangedPayload(
        override val index: Int,
        val targetId: String,
        val newValue: String,
    ) : AddressFormUpdate(index)

    /**
     * Marks one field of the item at index as failing validation; only the first error of a pass
     * may ask for focus.
     */
    data class ErrorTextPayload(
        override val index: Int,
        val id: String,
        val shouldRequestFocus: Boolean = false,
        val showError: Boolean = true,
    ) : AddressFormUpdate(index)

    data class ModelMapUpdate(override val index: Int, val newMap: Map<String, String>) : AddressFormUpdate(index)
}
