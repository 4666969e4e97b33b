/*
 * Gson-mapped model for the upper block of a type 6 snippet. It holds title text, an image and a
 * background color, each nullable, and it is Serializable like the bottom block.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class ViewPagerSnippetType6TopContainer(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
) : Serializable
