/*
 * Describes one state of a toggle button as an optional icon and title. Both default to null, so
 * either may be missing from the JSON.
 */
package com.zomato.ui.lib.organisms.snippets.icontext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class SocialButtonStateData(
    @Expose
    @SerializedName("icon")
    val icon: IconData?=null,
    @Expose
    @SerializedName("title")
    val title: TextData?=null,
): Serializable
