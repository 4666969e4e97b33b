/*
 * Gson-mapped holder for the animation played on click, read from the click_animation key and
 * Serializable like the other config classes here.
 */
package com.zomato.ui.lib.organisms.snippets.icontext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData

import java.io.Serializable

data class SocialButtonAnimationConfig(
    @Expose
    @SerializedName("click_animation")
    var animationData: AnimationData?=null
): Serializable
