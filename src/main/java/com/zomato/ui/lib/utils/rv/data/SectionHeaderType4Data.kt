/*
 * Describes a list header row as read by Gson, with a title, a subtitle, an image, a click action
 * and a right button, all of them nullable. It acts as recycler list data through UniversalRvData
 * and RvHelperItem, and it exposes its two texts through TitleSubtitleHolder. Equality, hashing
 * and toString use only these five properties and leave out state inherited from BaseSnippetData.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperItem

/**
 * subtitleData is read only from the "subtitle1" key. Unlike SectionHeaderData, this class ignores
 * a plain "subtitle" key.
 */
data class SectionHeaderType4Data(@SerializedName("title") @Expose override val titleData: TextData? = null, @SerializedName("subtitle1") @Expose override val subtitleData: TextData? = null, @SerializedName("image") @Expose val imageData: ImageData? = null,
                                  @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null, @SerializedName("right_button") @Expose val rightButton: ButtonData? = null) : BaseSnippetData(), UniversalRvData, RvHelperItem, RadiusConfigHolder, TitleSubtitleHolder {
    override fun toString(): String {
        return "SectionHeaderType4Data(titleData=$titleData, subtitleData=$subtitleData, imageData=$imageData, clickAction=$clickAction, rightButton=$rightButton)"
    }

    /**
     * Returns false at the first property that differs, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionHeaderType4Data) return false

        if (titleData != other.titleData) return false
        if (subtitleData != other.subtitleData) return false
        if (imageData != other.imageData) return false
        if (clickAction != other.clickAction) return false
        if (rightButton != other.rightButton) return false

        return true
    }

    /**
     * If every property is null, the hash is 0. If only titleData is set, with hash h, the hash is
     * h times 923521 (31 to the fourth power), wrapped to Int.
     */
    override fun hashCode(): Int {
        var result = titleData?.hashCode() ?: 0
        result = 31 * result + (subtitleData?.hashCode() ?: 0)
        result = 31 * result + (imageData?.hashCode() ?: 0)
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (rightButton?.hashCode() ?: 0)
        return result
    }
}
