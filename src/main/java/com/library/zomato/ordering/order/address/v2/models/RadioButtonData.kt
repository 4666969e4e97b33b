/*
 * Gson-mapped single radio button with a title and an id, usable as a recycler-view item and
 * Java-serializable.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class RadioButtonData (
    @SerializedName("title") @Expose var title: TextData? = null,
    @SerializedName("id") @Expose var id: String? = null
): Serializable, UniversalRvData
