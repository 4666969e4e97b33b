/*
 * Wraps one nullable left image, which has no default, so callers must pass it explicitly.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

data class TopContainer(
    @Expose @SerializedName("left_image") var leftImage: ImageData?
) : Serializable
