/*
 * Search action typed "search", whose query Gson reads from key query, q or keyword.
 */
package com.daldelia.quickdelivery.base.action.blinkitaction

import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CalvizoSearchActionData(
    @SerializedName("query", alternate = ["q", "keyword"])
    @Expose
    val query: String
) :
    Serializable, ActionTyped {
    override val type: String get() = "search"
}
