/*
 * Action payload naming a tab, deeplink parameters and an optional API call, plus flags for a
 * native loader and bottom-sheet presentation.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

class CrystalDerivedPageActionData(
    @SerializedName("should_show_native_loader")
    @Expose
    val showNativeLoader: Boolean? = false,

    @SerializedName("tab_id")
    @Expose
    val tabId: String? = null,

    @SerializedName("deeplink_params")
    @Expose
    val deeplinkParams: String? = null,

    @SerializedName("api_data")
    @Expose
    val apiData: ApiCallActionData? = null,

    @SerializedName("should_open_as_bottomsheet")
    @Expose
    val shouldOpenAsBottomSheet: Boolean? = null
) : ActionData
