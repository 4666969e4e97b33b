/*
 * Carries one optional post_body_params string, mapped by Gson, as ActionData; it stays null when
 * the key is absent.
 */
package com.library.zomato.ordering.location.search.actions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class MakeTabbedLocationApiActionData(
    @SerializedName("post_body_params")
    @Expose
    val postBodyParams: String? = null
) : ActionData
