/*
 * Models one About Us entry from JSON: a styled title plus an optional deeplink, with a check for
 * entries that lack title text.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class AboutUsSection(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("deeplink_url")
    @Expose
    val deeplinkUrl: String? = null
) : Serializable {

    /**
     * True when the title is null, its text is null, or the text is empty. A deeplink alone does
     * not make the section valid.
     */
    fun isInvalid() = title?.text.isNullOrEmpty()

    override fun toString(): String {
        return "AboutUsSection(title=$title, deeplinkUrl=$deeplinkUrl)"
    }

    companion object{
        const val KEY_ABOUT_US_SECTION_LIST_PREF = "KEY_ABOUT_US_SECTION_LIST_PREF"
    }
}
