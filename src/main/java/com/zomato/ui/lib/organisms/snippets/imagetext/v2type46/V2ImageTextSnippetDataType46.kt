/*
 * This data class holds a type-46 snippet: a title, a first subtitle, a right image, and primary
 * and secondary click actions, mapped by Gson from the shown keys. Every property defaults to
 * null, so missing JSON keys leave it null. equals, hashCode and copy are generated from these
 * five constructor properties only, not from state inherited from InteractiveBaseSnippetData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type46

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageTextDataProvider
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker

data class V2ImageTextSnippetDataType46(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    override var subtitleData: TextData? = null,
    @Expose
    @SerializedName("right_image")
    var imageData: ImageData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RadiusConfigHolder,
    RvItemMarker,
    ImageTextDataProvider
