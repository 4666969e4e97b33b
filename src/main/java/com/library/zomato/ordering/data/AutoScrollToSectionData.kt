/*
 * Target of an auto-scroll: a section id, exposed through Identifiable, plus a nullable
 * auto_add_to_cart flag, both read by Gson.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import java.io.Serializable

class AutoScrollToSectionData(
    @SerializedName("id") @Expose override val id: String?,
    @SerializedName("auto_add_to_cart") @Expose val autoAddToCart: Boolean?,
) : Serializable, Identifiable
