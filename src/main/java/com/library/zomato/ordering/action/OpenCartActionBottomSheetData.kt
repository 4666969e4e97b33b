/*
 * ActionData wrapper pairing an id with content parsed into OpenCartActionBottomSheetItemData; as
 * a plain class it compares by reference, not by fields.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

class OpenCartActionBottomSheetData(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("data") @Expose val data: OpenCartActionBottomSheetItemData? = null
) : ActionData
