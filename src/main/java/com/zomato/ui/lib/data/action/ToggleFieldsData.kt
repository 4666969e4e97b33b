/*
 * Serializable holder whose id comes from the JSON "id" key and satisfies the Identifiable
 * contract.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.Identifiable

import java.io.Serializable

/**
 * Equality and hashCode depend on id alone, since it is the only constructor property.
 */
data class ToggleFieldsData(
        @SerializedName("id")
        @Expose
        override val id: String? = null)
    : Identifiable, Serializable
