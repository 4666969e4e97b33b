/*
 * Gson payload for changing the app's location: the chosen location, postback params, an action to
 * run after the address update, and a type. addressId is required by ISearchDAO and has no Expose
 * or SerializedName annotation.
 */
package com.library.zomato.ordering.location

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.ISearchDAO
import java.io.Serializable

data class ChangeAppLocationData(
    @Expose
    @SerializedName("location")
    val zomatoLocation: ZomatoLocation? = null,
    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null,
    @Expose
    @SerializedName("success_action")
    val addressUpdateSuccessAction: ActionItemData? = null,
    @Expose
    @SerializedName("type")
    val type: String? = null,
    override var addressId: Int? = null
) : Serializable, ISearchDAO
