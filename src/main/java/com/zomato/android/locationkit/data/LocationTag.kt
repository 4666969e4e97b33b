package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The address-tag selector of the address form (home, work, other ...): its title, error text,
 * whether a choice is required, and its options, one of which is selected at a time.
 */
data class LocationTag(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("error_text") @Expose val errorText: TextData? = null,
    @SerializedName("is_optional") @Expose val isOptional: Boolean? = null,
    @SerializedName("options") @Expose val options: List<LocationTagOption>? = null
) : Serializable
