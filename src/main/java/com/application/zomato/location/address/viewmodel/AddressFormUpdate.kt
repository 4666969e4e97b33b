package com.application.zomato.location.address.viewmodel

import com.application.zomato.location.address.model.Tuple

/**
 * Subclasses override index so that data class equals, copy and toString include it.
 */
sealed class AddressFormUpdate(open val index: Int) {
    data class TextUpdate(override val index : Int, val newValue : String) : AddressFormUpdate(index)
    data class TupleUpdate(override val index : Int, val newValue : Tuple) : AddressFormUpdate(index)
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
}
