/*
 * Extends tag data with an optional icon.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData

/**
 * The icon comes from the JSON key icon, and all other tag fields come from TagData.
 */
data class IconTagData(@SerializedName("icon") @Expose val iconData: IconData? = null) : TagData()
