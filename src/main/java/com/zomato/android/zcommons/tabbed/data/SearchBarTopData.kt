/*
 * Carries one optional image read by Gson from the "image" key; it stays null when that key is
 * absent.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

data class SearchBarTopData(
    @SerializedName("image")
    @Expose
    val image: ImageData? = null
) : Serializable
