/*
 * Gson-mapped cart change action tagged "modify_cart"; missing payload or subtype keys leave those
 * properties null.
 */
package com.daldelia.quickdelivery.base.action.blinkitaction

import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CalvizoModifyCartActionData(
    @SerializedName("payload")
    @Expose
    val payload: CartDBPayloadData? = null,
    @SerializedName("subtype")
    @Expose
    val subtype: String? = null
) :
    Serializable, ActionTyped {
    /**
     * No backing field, so Gson ignores it.
     */
    override val type: String get() = "modify_cart"
}
