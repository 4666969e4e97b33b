/*
 * Holds the on and off looks of a toggle button, mapped from state_on and state_off. animationData
 * lacks @Expose, so Gson skips it when exposure is required.
 */
package com.zomato.ui.lib.organisms.snippets.icontext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData

import java.io.Serializable

data class SocialButtonConfig(
    @Expose
    @SerializedName("state_on")
    val buttonStateON:SocialButtonStateData?=null,
    @Expose
    @SerializedName("state_off")
    val buttonStateOFF:SocialButtonStateData?=null,
    var animationData: AnimationData?=null
): Serializable
