/*
 * ActionData payload whose only Gson field is an optional HeaderData read from the header key.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.lib.data.action.HeaderData

data class OpenAddressSelectionSheetActionData(
    @SerializedName("header") @Expose val header: HeaderData? = null
) : ActionData
