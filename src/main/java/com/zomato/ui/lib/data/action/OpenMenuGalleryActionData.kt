package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * OpenMenuGalleryActionData : The action used to open the menu gallery.
 * @param sectionsList : The menu sections shown in the gallery
 */

data class OpenMenuGalleryActionData(
    @Expose
    @SerializedName("sections")
    val sectionsList: List<MenuSectionData>? = null
) : ActionData
