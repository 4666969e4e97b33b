/*
 * Serializable wrapper for a list of section visibility entries read from the JSON "sections" key.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * It does not implement ActionData, unlike TabsActionData.
 */
data class UpdateSectionVisibilityAction(
        @SerializedName("sections")
        @Expose
        val sectionVisibilityList: List<CrystalSectionVisibility>? = null) : Serializable
