/*
 * Wraps one optional title, read from the title key, as an item in an alert container's list.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class AlertDataContainerDataItem(
    @Expose
    @SerializedName("title")
    val title: TextData? = null
): Serializable
