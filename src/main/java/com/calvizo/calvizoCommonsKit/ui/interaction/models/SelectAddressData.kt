/*
 * Address-selection action data, always typed "select_address", holding one optional selection
 * source.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction.models

import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills addressSelectionSource from the JSON key "text", not its Kotlin name; a missing key
 * leaves the null default.
 */
data class SelectAddressData(
        @Expose
        @SerializedName("text")
        val addressSelectionSource: AddressSelectionType? = null
) : Serializable, ActionTyped {
    override val type: String
        get() = "select_address"
}
